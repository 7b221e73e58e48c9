// Stand-in for the closed User Messaging Platform consent information: no form is required and ads may be requested, unless a test sets otherwise.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class zzj {
    // What the information says; only a test changes these (and puts them back).
    public static volatile boolean adsAllowed = true;
    public static volatile c3.f privacyOptionsStatus = c3.f.NOT_REQUIRED;
    // A test sets these to make the update or the form loading fail.
    public static volatile c3.h_2 updateError;
    public static volatile c3.h_2 formError;

    zzj() {
    }

    public boolean canRequestAds() {
        return adsAllowed;
    }

    public c3.f getPrivacyOptionsRequirementStatus() {
        return privacyOptionsStatus;
    }

    // The parameters are not read: there is no consent server to send them to.
    public void requestConsentInfoUpdate(Activity activity, Object params, c3.e onSuccess, c3.d onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            c3.h_2 error = updateError;
            if (error != null) {
                onFailure.onConsentInfoUpdateFailure(error);
            } else {
                onSuccess.onConsentInfoUpdateSuccess();
            }
        });
    }
}
