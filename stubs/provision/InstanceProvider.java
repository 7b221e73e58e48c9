// Stand-in for a closed SDK's internal provider, the same type as inject.InstanceProvider under another name.
package provision;

public interface InstanceProvider extends inject.InstanceProvider {
}
