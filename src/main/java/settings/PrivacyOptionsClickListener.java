package settings;

import android.app.Activity;

import androidx.preference.Preference;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbm;
import com.google.android.gms.internal.consent_sdk.zzcs;

import app.priveria.splash.ConsentFormListener;

/**
 * The privacy options entry of the settings screen: shows the consent form again; its outcome is
 * logged by ConsentFormListener mode 1 through fragment.
 */
public final class PrivacyOptionsClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public PrivacyOptionsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // requireActivity throws if the fragment is no longer attached.
        Activity activity = fragment.requireActivity();
        ConsentFormListener listener = new ConsentFormListener(this, 1);
        zzcs.zza();
        zza.zza(activity).zzc().zzb(new zzbm(activity, listener), listener::a);
        // Returning true marks the click as handled, so the preference skips its default action.
        return true;
    }
}
