/*
 * Holds the activity, a private preferences file and request parameters for the rate-app flow, and
 * opens the store-rating dialog. The buttons of that dialog are handled by RateDialogActions with
 * action 2. The static suppressRateDialog writes the "dont_show_again" flag that RateDialogActions
 * sets after rating, declining, or sending feedback text.
 */
package app.ratedialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentTransaction;

import com.priveria.core.MainActivity;

import prefs.AppPreferences;

import app.priveria.splash.StringRes;

public final class RateAppManager {
    public final MainActivity activity;
    public String uuid;
    public long minDaysSinceFirstLaunch = 0;
    public long minLaunchCount = 0;
    public boolean showLikeDialog = false;
    public boolean clearOnVersionChange = false;
    public final SharedPreferences prefs;
    public final AppPreferences requestParams;

    public RateAppManager(final MainActivity mainActivity) {
        this.activity = mainActivity;
        // All rate-flow flags and counters live in the "prefs_rate_app" file, opened in private
        // mode.
        this.prefs = mainActivity.getSharedPreferences("prefs_rate_app", Context.MODE_PRIVATE);
        this.requestParams = new AppPreferences(23);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk asynchronously, so a
     * later read through this object already sees true.
     */
    public static void suppressRateDialog(RateAppManager rateAppManager) {
        SharedPreferences.Editor edit = rateAppManager.prefs.edit();
        edit.putBoolean("dont_show_again", true);
        edit.apply();
    }

    public final void showRateDialog() {
        Log.d("RateApp", "Creating do you like app dialog.");
        MainActivity mainActivity = this.activity;
        FragmentTransaction beginTransaction = mainActivity.getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("title", mainActivity.getResources().getString(StringRes.rate_dialog_title));
        bundle.putString("message", mainActivity.getResources().getString(StringRes.rate_dialog_message));
        bundle.putString("positiveButtonText", mainActivity.getResources().getString(StringRes.rate_dialog_positive));
        bundle.putString("negativeButtonText", mainActivity.getResources().getString(StringRes.rate_dialog_negative));
        bundle.putString("neutralButtonText", mainActivity.getResources().getString(StringRes.rate_dialog_neutral));
        ExitDialogFragment dialogFragment = new ExitDialogFragment();
        dialogFragment.setArguments(bundle);
        // With action 2, positive opens the store listing, negative suppresses future prompts and
        // neutral restarts the launch counters.
        dialogFragment.callback = new RateDialogActions(this, 2);
        dialogFragment.show(beginTransaction, "Rate");
    }
}
