// Stand-in for a closed SDK's internal dependency-injection provider: only the member this project calls.
package inject;

public interface InstanceProvider {
    Object get();
}
