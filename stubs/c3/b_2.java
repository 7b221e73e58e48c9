// Stand-in for the closed User Messaging Platform's form-dismissed listener (null error when the form closed normally).
package c3;

public interface b_2 {
    void a(h_2 error);
}
