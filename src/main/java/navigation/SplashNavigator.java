package navigation;

import com.priveria.core.SplashActivity;

/**
 * Holds two objects for the splash's data loading, picked by kind: 24 is the splash dispatcher
 * (activity the splash, owner the DBController) that is told when the data is loaded; 2 is the
 * top-stations request (activity the DBController, owner the AppControllers that retries it).
 */
public final class SplashNavigator {
    public final int kind;
    public final Object activity;
    public final Object owner;

    public SplashNavigator(int kind, Object activity, Object owner) {
        this.kind = kind;
        this.activity = activity;
        this.owner = owner;
    }

    /**
     * Both halves of the station data are in: marks the splash loaded and checks again on the UI
     * thread whether it may move on.
     */
    public void onDataLoaded() {
        // Valid only for kind 24. Kind 2 keeps a DBController in activity, so this cast would
        // throw for it.
        SplashActivity splashActivity = (SplashActivity) activity;
        splashActivity.dataLoaded = Boolean.TRUE;
        // The flag is set first on the calling thread, so showInterstitialIfPossible, running
        // later on the UI thread, sees it.
        splashActivity.runOnUiThread(splashActivity::showInterstitialIfPossible);
    }
}
