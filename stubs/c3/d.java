// Stand-in for the closed User Messaging Platform's consent-info-update failure listener.
package c3;

public interface d {
    void onConsentInfoUpdateFailure(h_2 error);
}
