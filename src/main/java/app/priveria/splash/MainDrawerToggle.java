/*
 * Ties the drawer's open and close events to the toolbar toggle and to the banner ad container.
 * For non-premium users, opening the drawer hides ad_view_container and closing it shows the
 * container again. For premium users, closing hides it and sets the app's adsEnabled to false.
 * Premium status is read from AppPreferences on every open and close.
 */
package app.priveria.splash;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.priveria.core.MainActivity;
import prefs.AppPreferences;

public final class MainDrawerToggle extends ActionBarDrawerToggle {

    public final MainActivity activity;

    /**
     * Takes two MainActivity parameters: the first is stored for the ad handling, the second goes
     * to the ActionBarDrawerToggle superclass.
     */
    public MainDrawerToggle(MainActivity activity, final MainActivity activity2, final DrawerLayout drawerLayout,
                            final Toolbar materialToolbar, final int openDrawerContentDescRes, final int closeDrawerContentDescRes) {
        super(activity2, drawerLayout, materialToolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public final void onDrawerClosed(final View view) {
        super.onDrawerClosed(view);
        MainActivity mainActivity = this.activity;
        if (!AppPreferences.isPremium(mainActivity.getApplicationContext())) {
            // The non-premium branches fetch the container again each time, so adContainer is
            // assigned here even if it was null before.
            mainActivity.adContainer = mainActivity.findViewById(IdRes.ad_view_container);
            mainActivity.adContainer.setVisibility(View.VISIBLE);

        } else  {
            // This branch does not look the container up; it uses adContainer as already assigned
            // on the activity.
            mainActivity.adContainer.setVisibility(View.GONE);
            mainActivity.app.adsEnabled = false;
        }
    }

    @Override
    public final void onDrawerOpened(final View view) {
        MainActivity mainActivity;
        super.onDrawerOpened(view);
        mainActivity = this.activity;
        if (!AppPreferences.isPremium(mainActivity.getApplicationContext())) {
            mainActivity.adContainer = mainActivity.findViewById(IdRes.ad_view_container);
            mainActivity.adContainer.setVisibility(View.GONE);
        }
    }
}
