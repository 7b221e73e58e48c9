// Stand-in for the Mobile Ads SDK's shared preference manager: the fields its loader fills from the "admob" preferences, and the cutout rects.
package adutil;

import android.content.SharedPreferences;

import app.ads.support.CutoutInfo;

import com.google.android.gms.internal.ads.zzbyq;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Set;

public final class AdSharedPreferenceManager implements CutoutInfo {
    public final Object lock = new Object();
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public boolean useHttps;
    public boolean contentUrlOptedOut;
    public String contentUrlHashes = "";
    public boolean gadIdless;
    public boolean contentVerticalOptedOut;
    public String contentVerticalHashes = "";
    public int versionCode = -1;
    public zzbyq appSettings = new zzbyq("", 0L);
    public long appLastBackgroundTimeMs;
    public int requestInSessionCount = -1;
    public long firstAdRequestTimeMs;
    public Set<String> neverPoolSlots = Collections.emptySet();
    public String displayCutout;
    public int appMeasurementNpa = -1;
    public int sdAppMeasureNpa = -1;
    public long cachedLongValue;
    public String inspectorInfo = "";
    public boolean linkedDevice;
    public String linkedAdUnit = "";
    public String inspectorUiStorage = "{}";
    public String cachedStringValue = "";
    public int hasConsentForCookies = -1;
    public JSONObject nativeAdvancedSettings = new JSONObject();
    public boolean loaded;

    public void onPreferencesLoaded() {
        loaded = true;
    }

    @Override
    public String getCutoutRects() {
        synchronized (lock) {
            return displayCutout;
        }
    }

    @Override
    public void setCutoutRects(String rects) {
        synchronized (lock) {
            displayCutout = rects;
            if (editor != null) {
                editor.putString("display_cutout", rects).apply();
            }
        }
    }
}
