/*
 * Handles the result of a consent form, and mode decides what the untyped target is. Mode 0 drives
 * the splash screen; any other mode only reports the outcome from the settings screen. On the
 * splash path, an error or a required consent lets startup go on with gdprAccepted set to true.
 * When consent is not required, the privacy dialog may be shown instead. Each successful outcome,
 * except the splash path without required consent, logs one cmp_answer_test event naming how ads
 * may be shown.
 */
package app.priveria.splash;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.priveria.core.SplashActivity;

import prefs.AppPreferences;
import settings.PrivacyOptionsClickListener;
import settings.SettingsFragment;

import app.showcase.TapTargetAction;

public final class ConsentFormListener implements c3.b_2 {
    /**
     * 0 means target is a SplashActivity and every other value means it is a
     * PrivacyOptionsClickListener; a mismatched target throws ClassCastException when a runs.
     */
    public final int mode;
    public final Object target;

    public ConsentFormListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void a(c3.h_2 error) {
        switch (this.mode) {
            case 0:
                SplashActivity splashActivity = (SplashActivity)this.target;
                AppPreferences preferences = splashActivity.billingHelper;
                // A failed form does not stop startup: consent is treated as settled and the
                // interstitial step is tried anyway.
                if (error != null) {
                    Log.w("SplashActivity", "Consent gathering failed: " + error.a);
                    splashActivity.gdprAccepted = Boolean.TRUE;
                    splashActivity.showInterstitialIfPossible();
                } else {
                    Log.d("SplashActivity", "CMP gathered");
                    if (splashActivity.consentInformation.getPrivacyOptionsRequirementStatus() == c3.f.REQUIRED) {
                        SharedPreferences.Editor editor;

                        // getClass() throws NullPointerException when billingHelper is null, so
                        // this branch needs it set even though only the shared preferences are
                        // written.
                        preferences.getClass();
                        // Stores the consent requirement in the "PriveRia" preferences so later
                        // screens can read it.
                        editor = splashActivity.getSharedPreferences("PriveRia", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("ConsentRequired", true);
                        editor.apply();
                        splashActivity.gdprAccepted = Boolean.TRUE;
                        // The interstitial is tried only when the consent answer permits ad
                        // requests. Otherwise the splash timer starts, unless an update flow has
                        // taken over.
                        if (splashActivity.consentInformation.canRequestAds()) {
                            Log.d("SplashActivity", "can Request Ads");
                            splashActivity.showInterstitialIfPossible();
                        } else {
                            Log.d("SplashActivity", "Can NOT request Ads");
                            if (!splashActivity.updateFlowRequired.booleanValue()) {
                                splashActivity.startTimer();
                            }
                        }
                        Bundle bundle = new Bundle();
                        // The three outcomes map to event names: personalized ads give cmp_0,
                        // non-personalized ads give cmp_1, and no ads at all give cmp_2.
                        if (TapTargetAction.canShowPersonalizedAds(splashActivity)) {
                            Log.d("SplashActivity", "Publicidad personalizada");
                            bundle.putString("name", "cmp_0");
                        } else if (TapTargetAction.canShowAds(splashActivity)) {
                            Log.d("SplashActivity", "Publicidad NO personalizada");
                            bundle.putString("name", "cmp_1");
                        } else {
                            Log.d("SplashActivity", "Grrrr sin publicidad");
                            bundle.putString("name", "cmp_2");
                        }
                        splashActivity.mFirebaseAnalytics.logEvent("cmp_answer_test", bundle);
                    } else {
                        Log.d("SplashActivity", "CMP NOT required. Old privacy message");
                        SharedPreferences.Editor editor;
                        preferences.getClass();
                        editor = splashActivity.getSharedPreferences("PriveRia", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("ConsentRequired", false);
                        editor.apply();
                        // Subscribers never start the ads SDK from this branch.
                        if (!splashActivity.isSubscribed) {
                            splashActivity.initializeMobileAdsSdk();
                        }
                        SharedPreferences pref;
                        Resources res;
                        Boolean gdprDialogAnswer;

                        pref = splashActivity.getApplicationContext().getSharedPreferences("PriveRia", Context.MODE_PRIVATE);
                        // A missing GdprAnswer counts as false, so the dialog appears on the first
                        // run and keeps appearing until true is stored.
                        if (pref.contains("GdprAnswer")) {
                            gdprDialogAnswer = pref.getBoolean("GdprAnswer", false);
                        } else {
                            gdprDialogAnswer = false;
                        }
                        if ((! gdprDialogAnswer.booleanValue())) {
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(splashActivity);
                            Dialog dialog;
                            Button btn;
                            View dialogView = splashActivity.getLayoutInflater().inflate(LayoutRes.dialog_gdpr, null);
                            res = splashActivity.getResources();
                            // Body 1 takes the app name as its only format argument. Body 2 takes
                            // the href string first and the app name second, and is then parsed as
                            // HTML with LinkMovementMethod so its links can be tapped.
                            String msg = res.getString(StringRes.gdpr_dialog_body_1,
                                    res.getString(StringRes.app_name));
                            TextView tv = dialogView.findViewById(IdRes.gdpr_dialog_txt_body_1);
                            tv.setText(msg);
                            msg = String.format(res.getString(StringRes.gdpr_dialog_body_2),
                                    res.getString(StringRes.gdpr_dialog_body_href),
                                    res.getString(StringRes.app_name));
                            tv = dialogView.findViewById(IdRes.gdpr_dialog_txt_body_2);
                            tv.setMovementMethod(LinkMovementMethod.getInstance());
                            tv.setText(Html.fromHtml(msg));
                            btn = dialogView.findViewById(IdRes.gdpr_dialog_btn);
                            builder.setView(dialogView);
                            dialog = builder.create();
                            // Back presses and outside touches cannot close the dialog, so closing
                            // it is left to the GdprButtonListener on its button.
                            dialog.setCancelable(false);
                            btn.setOnClickListener(new GdprButtonListener(1, splashActivity, dialog));
                            // The dialog is skipped while the activity is finishing, and then no
                            // listener is attached to any visible button.
                            if (!splashActivity.isFinishing()) {
                                dialog.show();
                            }
                        } else {
                            // The answer is already stored, so startup continues. The timer starts
                            // only once data and redirect are loaded and no update flow is
                            // pending.
                            splashActivity.gdprAccepted = Boolean.TRUE;
                            if (splashActivity.dataLoaded.booleanValue() && splashActivity.redirectLoaded.booleanValue() && (!splashActivity.updateFlowRequired.booleanValue())) {
                                splashActivity.startTimer();
                            }
                        }
                    }
                }
                return;
            default:
                // Settings path: an error is only logged, and nothing is stored or retried.
                SettingsFragment fragment = ((PrivacyOptionsClickListener) this.target).fragment;
                if (error != null) {
                    Log.e("SettingsFragment", "Error showing CMP form");
                } else {
                    Bundle bundle = new Bundle();
                    if (TapTargetAction.canShowPersonalizedAds(fragment.requireActivity())) {
                        Log.d("SettingsFragment", "Publicidad personalizada");
                        bundle.putString("name", "cmp_0");
                    } else if (TapTargetAction.canShowAds(fragment.requireActivity())) {
                        Log.d("SettingsFragment", "Publicidad NO personalizada");
                        bundle.putString("name", "cmp_1");
                    } else {
                        Log.d("SettingsFragment", "Grrrr sin publicidad");
                        bundle.putString("name", "cmp_2");
                    }
                    fragment.analytics.logEvent("cmp_answer_test", bundle);
                }
        }
    }
}
