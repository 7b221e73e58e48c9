package settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.priveria.splash.StringRes;
import app.priveria.splash.XmlRes;

/**
 * The Settings section: the privacy options (the consent form again, where the splash found it
 * required), the privacy policy and terms links and the version.
 */
public class SettingsFragment extends PreferenceFragmentCompat {
    public FirebaseAnalytics analytics;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(XmlRes.settings_tab, rootKey);
        analytics = FirebaseAnalytics.getInstance(requireContext());
        // settings_tab must define privacy_settings, privacy_policy and terms, because the lines
        // below use them without a null check. The privacy entry stays hidden unless
        // ConsentRequired was stored as true.
        Preference privacySettings = findPreference("privacy_settings");
        // The splash stores ConsentRequired in the "PriveRia" preferences for this screen.
        privacySettings.setVisible(requireContext().getSharedPreferences("PriveRia", Context.MODE_PRIVATE).getBoolean("ConsentRequired", false));
        privacySettings.setOnPreferenceClickListener(new PrivacyOptionsClickListener(this));
        findPreference("privacy_policy").setOnPreferenceClickListener(preference -> openUrl(StringRes.url_privacy));
        findPreference("terms").setOnPreferenceClickListener(preference -> openUrl(StringRes.url_terms));
    }

    public final boolean openUrl(int urlRes) {
        try {
            // Opens the link in whichever app handles it. If no app can, the failure is only
            // logged.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlRes))));
        } catch (ActivityNotFoundException e) {
            Log.e("SettingsFragment", "No browser to open " + getString(urlRes));
        }
        // Always returns true, so the click counts as handled even when nothing opened.
        return true;
    }
}
