// Stand-in for a closed Google Analytics for Firebase internal (a consent value): only the members this project calls.
package measurement;

public enum ConsentValue {
    UNINITIALIZED,
    POLICY,
    DENIED,
    GRANTED
}
