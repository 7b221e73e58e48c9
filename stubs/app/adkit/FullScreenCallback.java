// Stand-in for the Mobile Ads SDK's full-screen content callback: only the members this project calls.
package app.adkit;

public abstract class FullScreenCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(ShowError showError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
