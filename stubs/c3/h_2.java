// Stand-in for the closed User Messaging Platform's form error: a holds its message.
package c3;

public final class h_2 {
    public final String a;

    public h_2(String message) {
        this.a = message;
    }
}
