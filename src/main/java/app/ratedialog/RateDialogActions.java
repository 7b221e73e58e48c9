/*
 * Carries out what each dialog button means at one stage of the rate-app flow, picked by the
 * action number. Action 0 reports a like or dislike and chains to the rating or feedback dialog,
 * and action 1 sends typed feedback. Any other value, such as the 2 used by RateAppManager, drives
 * the store-rating dialog. Each path stores its outcome in the manager's preferences. Several
 * paths post a form through AppControllers.post, logging and dropping any failure.
 */
package app.ratedialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.priveria.core.MainActivity;

import java.util.Objects;

import app.priveria.splash.LayoutRes;
import app.priveria.splash.StringRes;

import okhttp3.FormBody;

import app.radio.net.AppControllers;

import app.showcase.UtilData;

public final class RateDialogActions implements RateDialogCallback {
    /**
     * Selects the branch in every callback, and all values other than 0 and 1 take the default
     * branches.
     */
    public final int action;
    public final RateAppManager manager;

    public RateDialogActions(RateAppManager rateAppManager, int action) {
        this.action = action;
        this.manager = rateAppManager;
    }

    private final void onCleanup() {
    }

    private final void onPrepare() {
    }

    @Override // app.ratedialog.RateDialogCallback
    public final void onFeedbackSubmitted(Bundle bundle) {
        switch (this.action) {
            case 0:
                RateAppManager rateAppManager = this.manager;
                // A positive answer at stage 0 opens the rating dialog, marks the like prompt as
                // answered and reports liked=1.
                rateAppManager.showRateDialog();
                SharedPreferences.Editor edit = rateAppManager.prefs.edit();
                edit.putBoolean("dont_show_like_again", true);
                edit.apply();
                // These form fields match the ones the negative path posts, differing only in
                // "liked", so both answers carry the same device profile.
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("deviceId", rateAppManager.uuid);
                MainActivity mainActivity = rateAppManager.activity;
                formBuilder.add("pais", mainActivity.getResources().getString(StringRes.api_pais));
                formBuilder.add("device", Build.MODEL);
                formBuilder.add("manufacturer", Build.MANUFACTURER);
                formBuilder.add("app_version", UtilData.getAppVersionName(mainActivity.getApplicationContext()));
                formBuilder.add("api_level", Build.VERSION.RELEASE);
                formBuilder.add("liked", "1");
                FormBody formBody = formBuilder.build();
                // The endpoint is the string resources joined as
                // <api_domain>/<api_version>/pais/<api_pais>/like.
                String likeUrl = mainActivity.getApplicationContext().getResources().getString(StringRes.api_domain) + "/" + mainActivity.getApplicationContext().getResources().getString(StringRes.api_version) + "/pais/" + mainActivity.getApplicationContext().getResources().getString(StringRes.api_pais) + "/like";
                // Any exception from the post is logged under "RateApp" and dropped so the dialog
                // flow goes on. String.valueOf turns a null message into the text "null".
                try {
                    mainActivity.getApplicationContext();
                    AppControllers.post(formBody, likeUrl);
                } catch (Exception e) {
                    String message = String.valueOf(e.getMessage());
                    Log.e("RateApp", message);
                }
                return;
            case 1:
                RateAppManager rateAppManager2 = this.manager;
                Context context = rateAppManager2.activity;
                // A message exists only when the dialog had a feedback box. Without it, nothing is
                // posted and prompts are not suppressed.
                if (bundle.containsKey("feedback_message")) {
                    FormBody.Builder formBuilder2 = new FormBody.Builder();
                    formBuilder2.add("deviceId", rateAppManager2.uuid);
                    // requireNonNull throws if the key maps to null, but FeedbackSubmitListener
                    // always stores the text box's string.
                    formBuilder2.add("description", (String) Objects.requireNonNull(bundle.getString("feedback_message")));
                    FormBody formBody2 = formBuilder2.build();
                    String feedbackUrl = context.getApplicationContext().getResources().getString(StringRes.api_domain) + "/" + context.getApplicationContext().getResources().getString(StringRes.api_version) + "/pais/" + context.getApplicationContext().getResources().getString(StringRes.api_pais) + "/feedback";
                    try {
                        context.getApplicationContext();
                        AppControllers.post(formBody2, feedbackUrl);
                    } catch (Exception e) {
                        String message = String.valueOf(e.getMessage());
                        Log.e("RateApp", message);
                    }
                    // Prompts are suppressed whether or not the post succeeded.
                    RateAppManager.suppressRateDialog(rateAppManager2);
                }
                return;
            default:
                RateAppManager rateAppManager3 = this.manager;
                Context context2 = rateAppManager3.activity;
                try {
                    // Opens this package's store listing through the market scheme. If no app
                    // handles it, ActivityNotFoundException is caught and a toast is shown
                    // instead.
                    context2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context2.getPackageName())));
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(context2, context2.getString(StringRes.rate_toast_play_store_missing_error), Toast.LENGTH_SHORT).show();
                }
                // Suppression happens even when no store app was found.
                RateAppManager.suppressRateDialog(rateAppManager3);
                return;
        }
    }

    @Override // app.ratedialog.RateDialogCallback
    public final void onNegativeClick() {
        RateAppManager rateAppManager;
        switch (this.action) {
            case 0:
                rateAppManager = this.manager;
                // At stage 0, a negative answer suppresses further rate prompts, opens the
                // feedback dialog with action 1, then reports liked=0.
                RateAppManager.suppressRateDialog(rateAppManager);
                Log.d("RateApp", "Creating feedback app dialog.");
                MainActivity mainActivity = rateAppManager.activity;
                FragmentTransaction beginTransaction = mainActivity.getSupportFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                // The "view" key makes ExitDialogFragment use this layout in place of its default
                // or ad layout. The "feedback" key wires the text box to the positive button.
                bundle.putInt("view", LayoutRes.dialog_sendfeedback);
                bundle.putString("title", mainActivity.getResources().getString(StringRes.feedback_dialog_title));
                bundle.putString("message", mainActivity.getResources().getString(StringRes.feedback_dialog_message));
                bundle.putString("feedback", mainActivity.getResources().getString(StringRes.feedback_dialog_textarea));
                bundle.putString("positiveButtonText", mainActivity.getResources().getString(StringRes.feedback_dialog_positive));
                bundle.putString("negativeButtonText", mainActivity.getResources().getString(StringRes.feedback_dialog_negative));
                ExitDialogFragment dialogFragment = new ExitDialogFragment();
                dialogFragment.setArguments(bundle);
                dialogFragment.callback = new RateDialogActions(rateAppManager, 1);
                dialogFragment.show(beginTransaction, "Like");
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("deviceId", rateAppManager.uuid);
                formBuilder.add("pais", mainActivity.getResources().getString(StringRes.api_pais));
                formBuilder.add("device", Build.MODEL);
                formBuilder.add("manufacturer", Build.MANUFACTURER);
                formBuilder.add("app_version", UtilData.getAppVersionName(mainActivity.getApplicationContext()));
                formBuilder.add("api_level", Build.VERSION.RELEASE);
                formBuilder.add("liked", "0");
                FormBody formBody = formBuilder.build();
                String likeUrl = mainActivity.getApplicationContext().getResources().getString(StringRes.api_domain) + "/" + mainActivity.getApplicationContext().getResources().getString(StringRes.api_version) + "/pais/" + mainActivity.getApplicationContext().getResources().getString(StringRes.api_pais) + "/like";
                try {
                    mainActivity.getApplicationContext();
                    AppControllers.post(formBody, likeUrl);
                } catch (Exception e) {
                    String message = String.valueOf(e.getMessage());
                    Log.e("RateApp", message);
                }
                return;
            // For the feedback and rating stages, negative only suppresses prompts.
            case 1:
                rateAppManager = this.manager;
                RateAppManager.suppressRateDialog(rateAppManager);
                return;
            default:
                rateAppManager = this.manager;
                RateAppManager.suppressRateDialog(rateAppManager);
                return;
        }
    }

    @Override // app.ratedialog.RateDialogCallback
    public final void onNeutralClick() {
        // Neutral does nothing at stages 0 and 1, leaving every stored value alone.
        switch (this.action) {
            case 0:
            case 1:
                break;
            default:
                // At the rating stage, neutral restarts the first-launch time at now and the
                // launch count at zero, for example turning a count of 7 into 0.
                SharedPreferences.Editor edit = this.manager.prefs.edit();
                edit.putLong("date_firstlaunch", System.currentTimeMillis());
                edit.putLong("launch_count", 0L);
                edit.apply();
                break;
        }
    }
}
