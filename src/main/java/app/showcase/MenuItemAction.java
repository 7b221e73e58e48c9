/*
 * Tap-target action that closes the target view and then fires the stored menu item's id through
 * the menu of the owner's navigation view.
 */
package app.showcase;

import android.view.MenuItem;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.g_2;

public final class MenuItemAction extends TapTargetAction {
    public final g_2 owner;
    public final MenuItem menuItem;

    public MenuItemAction(g_2 owner, MenuItem menuItem) {
        this.owner = owner;
        this.menuItem = menuItem;
    }

    @Override
    public void runAction(TapTargetView view) {
        // The overlay is dismissed before the item's action runs; the 0 passes no perform flags.
        view.dismiss(true);
        ((NavigationView) this.owner.s_3).getMenu().performIdentifierAction(this.menuItem.getItemId(), 0);
    }
}
