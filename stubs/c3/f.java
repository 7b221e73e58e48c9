// Stand-in for the closed User Messaging Platform's privacy options requirement status.
package c3;

public enum f {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED
}
