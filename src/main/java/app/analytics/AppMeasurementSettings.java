/*
 * Holds an app's measurement settings, built from the application context and, when one is given,
 * from a zzdd config object. The app id, collection flag, first-open time and a bundle-held
 * default are copied from that config into the fields.
 */
package app.analytics;

import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.internal.measurement.zzdd;

public final class AppMeasurementSettings {
    public final Context appContext;
    public boolean collectionEnabled;
    public String appId;
    public Boolean collectionDefaultEnabled;
    public long firstOpenTime;
    public final Long timestamp;
    /**
     * The constructor never sets this, so it starts at 0.
     */
    public long sdkVersion;
    public zzdd config;

    public AppMeasurementSettings(Context context, zzdd config, Long timestamp) {
        // Collection defaults to on, and it stays on when config is null.
        this.collectionEnabled = true;
        // Both the passed context and its application context go through z.h before the
        // application context is stored.
        com.google.android.gms.common.internal.z.h(context);
        Context applicationContext = context.getApplicationContext();
        com.google.android.gms.common.internal.z.h(applicationContext);
        this.appContext = applicationContext;
        this.timestamp = timestamp;
        if (config != null) {
            this.config = config;
            this.appId = config.zze;
            collectionEnabled = config.zzc;
            this.firstOpenTime = config.zzb;
            BaseBundle bundle = config.zzd;
            if (bundle != null) {
                // Set only when the bundle exists, and a missing key yields true; with no bundle
                // or no config the field stays null.
                this.collectionDefaultEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }

}
