// Stand-in for the Mobile Ads SDK's tagging JavaScript interface: only the members this project calls; adds no click signals, pings nothing.
package adsignals;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzauv;
import com.google.android.gms.internal.ads.zzfdg;

public final class TaggingJsInterface {
    public final WebView webView;
    public final Context context;
    public final zzfdg signalUrlAppender;
    public final ClickSignals clickSignals = new ClickSignals();
    public final UrlPinger urlPinger = new UrlPinger();

    public TaggingJsInterface(WebView webView, Context context, zzfdg signalUrlAppender) {
        this.webView = webView;
        this.context = context;
        this.signalUrlAppender = signalUrlAppender;
    }

    public static final class ClickSignals {
        public Uri zzd(Uri uri, Context context, View view, Activity activity) throws zzauv {
            return uri;
        }
    }

    public static final class UrlPinger {
        public void zzb(String url, Object headers, Object body, Object callback) {
            Log.d("Ads", "Not pinging (ads are not served): " + url);
        }
    }
}
