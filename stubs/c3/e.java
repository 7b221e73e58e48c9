// Stand-in for the closed User Messaging Platform's consent-info-update success listener.
package c3;

public interface e {
    void onConsentInfoUpdateSuccess();
}
