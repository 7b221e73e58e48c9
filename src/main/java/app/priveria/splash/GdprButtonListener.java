package app.priveria.splash;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.priveria.core.SplashActivity;

/**
 * The app's button handlers, picked by kind: 1 is the GDPR notice's button on the splash, which
 * stores the answer so the notice is not shown again, closes the notice and lets the splash go on.
 */
public final class GdprButtonListener implements View.OnClickListener {
    public final int kind;
    public final SplashActivity activity;
    public final Dialog dialog;

    public GdprButtonListener(int kind, SplashActivity activity, Dialog dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Mode 0 is MODE_PRIVATE; the name and key must match wherever the answer is read.
        SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("PriveRia", 0).edit();
        editor.putBoolean("GdprAnswer", true);
        // apply writes asynchronously, so the splash may go on before the answer reaches disk.
        editor.apply();
        // The in-memory flag covers this run regardless of when the write finishes.
        activity.gdprAccepted = Boolean.TRUE;
        dialog.dismiss();
        activity.showInterstitialIfPossible();
    }
}
