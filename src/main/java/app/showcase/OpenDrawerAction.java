/*
 * Tap-target action that closes the target view, opens the owner's drawer from its start edge and
 * then queues an AppJobRunnable on the navigation view.
 */
package app.showcase;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.g_2;

import app.priveria.splash.AppJobRunnable;

public final class OpenDrawerAction extends TapTargetAction {
    public final g_2 owner;

    public OpenDrawerAction(g_2 owner) {
        this.owner = owner;
    }

    @Override
    public void runAction(TapTargetView view) {
        view.dismiss(true);
        g_2 host = this.owner;
        ((DrawerLayout) host.r).openDrawer(GravityCompat.START);
        NavigationView navigationView = (NavigationView) host.s_3;
        // Posting defers the job until the view's message queue reaches it, after this tap
        // handling and the drawer open call have returned.
        navigationView.post(new AppJobRunnable(host, 17));
    }
}
