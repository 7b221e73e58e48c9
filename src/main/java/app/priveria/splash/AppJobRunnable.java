/*
 * Runs one of several small jobs, chosen by the kind given at construction, with owner cast to the
 * type that kind expects. Kinds 12 and 14 call a single method reached through their owner; 13
 * clears two pending flags and sends the last-update and top-stations requests; 15 moves the
 * splash to the main screen unless navigation has already started; 17 points a TapTargetView at
 * the drawer row titled like the Remove ads item.
 */
package app.priveria.splash;

import android.view.MenuItem;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.g_2;
import com.priveria.core.MainActivity;

import java.util.ArrayList;
import com.priveria.core.SplashActivity;

import app.db.DBController;
import app.radio.net.AppControllers;
import app.showcase.MenuItemAction;
import navigation.SplashNavigator;

/**
 * The app's small jobs posted to a thread or the UI, picked by kind: 12 starts and binds the player
 * service, 13 refreshes the station data, 14 shows the splash's retry message, 15 is the splash's
 * 10-second fallback into the main screen, 17 highlights Remove ads in the open drawer.
 */
public final class AppJobRunnable implements Runnable {
    /**
     * Its runtime type must match the kind, or the cast in run() throws ClassCastException.
     */
    public final Object owner;
    public final int kind;

    public AppJobRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A kind without a case here throws, so a mismatch shows at once.
        switch (kind) {
            case 12:
                ((MainActivity) owner).startAndBindPlayerService();
                return;
            case 13: {
                // Both halves start unset; the last-update and top-stations answers each set one.
                DBController dbController = (DBController) owner;
                dbController.stationsPending = false;
                dbController.favoritesPending = false;
                AppControllers controllers = new AppControllers(dbController.context);
                controllers.requestLastUpdate(dbController, dbController.readLastUpdate());
                controllers.requestTopStations(dbController);
                return;
            }
            case 14:
                ((SplashActivity) ((SplashNavigator) owner).activity).showSplashContent();
                return;
            case 15: {
                SplashActivity activity = ((SplashTimerTask) owner).activity;
                // compareAndSet lets only the first caller that flips navigationStarted navigate;
                // a later one finds it true and does nothing.
                if (activity.navigationStarted.compareAndSet(false, true)) {
                    // The timer is cancelled before the main screen starts, so it cannot fire
                    // again afterwards.
                    activity.cancelTimer();
                    activity.startMainActivity();
                }
                return;
            }
            case 17: {
                g_2 host = (g_2) owner;
                MainActivity activity = (MainActivity) host.q;
                NavigationView navigationView = (NavigationView) host.s_3;
                // A menu item is not itself a view, so its drawer row is found by the item's title
                // text.
                MenuItem removeAds = navigationView.getMenu().findItem(IdRes.remove_ads);
                ArrayList<View> rows = new ArrayList<>();
                navigationView.findViewsWithText(rows, removeAds.getTitle(), View.FIND_VIEWS_WITH_TEXT);
                // With no row showing that title, nothing is highlighted and the job simply ends.
                if (rows.isEmpty()) {
                    return;
                }
                // tintTarget(false) keeps the row's own colours inside the target circle, and
                // cancelable(true) lets a tap outside it dismiss the highlight.
                TapTarget target = TapTarget.forView(rows.get(0), activity.getString(StringRes.feature_remove_ads),
                                activity.getString(StringRes.feature_remove_ads_desc))
                        .outerCircleColor(ColorRes.colorPrimaryVariant)
                        .titleTextColor(ColorRes.white)
                        .descriptionTextColor(ColorRes.white)
                        .targetCircleColor(ColorRes.white)
                        .dimColor(ColorRes.black)
                        .cancelable(true)
                        .tintTarget(false);
                TapTargetView.showFor(activity, target, new MenuItemAction(host, removeAds));
                return;
            }
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
