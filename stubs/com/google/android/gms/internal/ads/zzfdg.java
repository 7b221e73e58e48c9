// Stand-in for a closed Google Mobile Ads SDK internal (click-signal URL appender): adds no signals, answers the URL unchanged.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

public class zzfdg {
    public Uri zza(Uri uri, Context context, View view, Activity activity) throws zzauv {
        return uri;
    }
}
