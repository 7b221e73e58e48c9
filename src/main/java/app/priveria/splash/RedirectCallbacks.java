/*
 * Collects splash screen callbacks for the redirect dialog, the in-app update activity result and
 * the remote config fetch. The fetch result copies three flags into the app object, sends two of
 * them to analytics, and fixes the first screen value once through AppPreferences. A disabled
 * redirect marks redirectLoaded and lets the interstitial step run. An update result other than
 * RESULT_OK runs the update check again.
 */
package app.priveria.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentTransaction;

import com.priveria.core.SplashActivity;

import app.ratedialog.ExitDialogFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import prefs.AppPreferences;

public final class RedirectCallbacks implements ActivityResultCallback, OnCompleteListener<Boolean> {
    public final SplashActivity activity;

    public RedirectCallbacks(SplashActivity activity) {
        this.activity = activity;
    }

    public void showRedirectDialog(com.google.android.play.core.appupdate.g_2 redirect) {
        Log.d("SplashActivity", "onGetRedirectActive()");
        Bundle bundle = new Bundle();
        // q and r are cast to String, so a value of any other type throws ClassCastException here.
        bundle.putString("title", (String) redirect.q);
        bundle.putString("message", (String) redirect.r);
        bundle.putString("positiveButtonText", activity.getResources().getString(StringRes.redirect_dialog_positive));
        bundle.putString("negativeButtonText", activity.getResources().getString(StringRes.redirect_dialog_negative));
        ExitDialogFragment dialogFragment = new ExitDialogFragment();
        dialogFragment.setArguments(bundle);
        // Button presses in the dialog go to RedirectDialogCallback with code 23, this object and
        // the redirect.
        dialogFragment.callback = new RedirectDialogCallback(23, this, redirect);
        FragmentTransaction ft;
        ft = activity.getSupportFragmentManager().beginTransaction();
        // Not cancelable, so the user has to answer through the dialog's own buttons.
        dialogFragment.setCancelable(false);
        dialogFragment.show(ft, "Update");

    }

    public void onRedirectDisabled() {
        Log.d("SplashActivity", "onGetRedirectDisable");
        this.activity.redirectLoaded = Boolean.TRUE;
        this.activity.showInterstitialIfPossible();
    }

    @Override
    final public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        int resultCode = result.getResultCode();
        SplashActivity activity = this.activity;

        // Any code other than RESULT_OK, including a cancel, calls checkForUpdate again.
        if ( resultCode != Activity.RESULT_CANCELED) {
            if (resultCode == Activity.RESULT_OK) {
                Log.d("SplashActivity", "Update success! Result Code: " + resultCode);
            } else {
                Log.d("SplashActivity", "Update Failed! Result Code:" + resultCode);
                activity.checkForUpdate();
            }
        } else {
            Log.d("SplashActivity", "Update canceled by user! Result Code: " + resultCode);
            activity.checkForUpdate();
        }
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        AppPreferences preferences = this.activity.billingHelper;
        // This is set before the success check, so a failed fetch also counts as fetched.
        this.activity.configFetched = Boolean.TRUE;
        if (task.isSuccessful()) {
            Log.d("SplashActivity", "Config params updated: " + task.getResult().booleanValue());
            this.activity.app.adsEnabled = this.activity.remoteConfig.getBoolean("showExitBanner");
            Bundle bundleExitBanner = new Bundle();
            bundleExitBanner.putBoolean("value", this.activity.app.adsEnabled);
            this.activity.mFirebaseAnalytics.logEvent("exit_banner", bundleExitBanner);
            this.activity.app.interstitialShown = this.activity.remoteConfig.getBoolean("interstitial_after_click");
            // The flag is sent as user property "1" or "0"; for example, true gives "1".
            this.activity.mFirebaseAnalytics.setUserProperty("interstitial_after_click", this.activity.app.interstitialShown ? "1" : "0");
            this.activity.app.webViewConfigured = this.activity.remoteConfig.getBoolean("subscriptions_enabled");

            Context context = this.activity.getApplicationContext();
            preferences.getClass();
            // Only the first fetch decides the first screen
            if (AppPreferences.getFirstScreen(context) == -1) {
                // The long from remote config is stored with intValue, so a value outside the int
                // range wraps. For example, 2 is stored as 2 and logged as screen_2.
                this.activity.loadTimeoutMillis = this.activity.remoteConfig.getLong("first_screen");
                AppPreferences.setFirstScreen(this.activity.getApplicationContext(), this.activity.loadTimeoutMillis.intValue());
                Bundle valor = new Bundle();
                valor.putString("name", "screen_" + this.activity.loadTimeoutMillis.intValue());
                this.activity.mFirebaseAnalytics.logEvent("first_screen", valor);
                Log.d("SplashActivity", "Event recorded- first_screen: " + valor.getString("name"));
            }
            // If a first screen was stored earlier, loadTimeoutMillis is not set in this call, and
            // the log prints whatever value it already held.
            Log.d("SplashActivity", "Remote Config first Screen value :" + this.activity.loadTimeoutMillis);
            return;

        }

        Context context = this.activity.getApplicationContext();
        preferences.getClass();
        // A failed fetch only fills in a default: with no stored value 0 is stored, and a stored
        // value is kept.
        if (AppPreferences.getFirstScreen(context) != -1) {
            return;
        }

        this.activity.loadTimeoutMillis = 0L;
        AppPreferences.setFirstScreen(this.activity.getApplicationContext(), this.activity.loadTimeoutMillis.intValue());

    }
}
