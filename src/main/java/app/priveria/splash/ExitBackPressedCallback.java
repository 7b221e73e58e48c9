/*
 * Intercepts the system back action for MainActivity. If the drawer is open at the start edge,
 * back only closes it. Otherwise it shows an ExitDialogFragment tagged "Salir", with an "exit"
 * flag and with title, message and three button labels taken from string resources. The dialog's
 * callback is an i_2 built from this callback and 17.
 */
package app.priveria.splash;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.i_2;
import com.priveria.core.MainActivity;
import app.ratedialog.ExitDialogFragment;

public final class ExitBackPressedCallback extends OnBackPressedCallback {

    public final MainActivity activity;

    public ExitBackPressedCallback(final MainActivity activity) {
        // true makes the callback enabled from the start, so once it is added to the dispatcher it
        // takes every back press until it is disabled.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        final MainActivity activity2 = activity;
        if (activity2.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            activity2.drawerLayout.closeDrawer(GravityCompat.START);
            // Returning here consumes the press, so a back press with the drawer open never
            // reaches the exit dialog.
            return;
        }

        final FragmentTransaction beginTransaction;
        // show(transaction, tag) further down adds the fragment and commits this transaction
        // itself, so it must not be committed here as well.
        beginTransaction = activity2.getSupportFragmentManager().beginTransaction();
        final Bundle arguments = new Bundle();
        // The texts travel in the fragment's argument Bundle, which the fragment keeps when it is
        // recreated.
        arguments.putBoolean("exit", true);
        arguments.putString("title", activity2.getResources().getString(StringRes.exit_dialog_title));
        arguments.putString("message", activity2.getResources().getString(StringRes.exit_dialog_message));
        arguments.putString("positiveButtonText", activity2.getResources().getString(StringRes.exit_dialog_boton_exit));
        arguments.putString("negativeButtonText", activity2.getResources().getString(StringRes.exit_dialog_boton_negative));
        arguments.putString("neutralButtonText", activity2.getResources().getString(StringRes.exit_dialog_boton_run_background));
        final ExitDialogFragment exitDialogFragment;
        (exitDialogFragment = new ExitDialogFragment()).setArguments(arguments);
        exitDialogFragment.callback = new i_2(this, 17);
        exitDialogFragment.show(beginTransaction, "Salir");
    }
}
