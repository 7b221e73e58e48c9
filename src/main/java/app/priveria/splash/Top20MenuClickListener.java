/*
 * On a menu item click, opens MainActivity's section for IdRes.stations_id and then sets the
 * top-20 flag on stationsFragment. Returning false leaves the click unconsumed, so the normal menu
 * handling still runs.
 */
package app.priveria.splash;

import android.view.MenuItem;

import com.priveria.core.MainActivity;

public final class Top20MenuClickListener implements MenuItem.OnMenuItemClickListener {

    public final MainActivity activity;

    public Top20MenuClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        MainActivity mainActivity = activity;
        mainActivity.navigateToSection(IdRes.stations_id);
        mainActivity.stationsFragment.setCallTop20(true);
        return false;
    }
}
