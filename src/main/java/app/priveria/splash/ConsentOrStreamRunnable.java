package app.priveria.splash;

import android.os.Handler;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.priveria.core.SplashActivity;
import com.priveria.core.player.PlaylistRequest;
import com.priveria.core.stations.Station;

import async.ResultHolder;

/**
 * The app's jobs with three arguments, picked by kind: 13 (splash, main-thread handler, holder)
 * takes the consent information off the main thread, keeps it on the splash for the later steps,
 * and asks on the main thread for its update; 14 (PlaylistRequest, station, url) plays the stream
 * url resolved from a station's .m3u.
 */
public final class ConsentOrStreamRunnable implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public ConsentOrStreamRunnable(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                SplashActivity activity = (SplashActivity) a;
                ResultHolder holder = (ResultHolder) c;
                // This runs on the executor, so the consent information is read off the main
                // thread.
                zzj consentInformation = zza.zza(activity).zzb();
                // Set before this task ends, so step 5 on the same executor can read it.
                activity.consentInformation = consentInformation;
                // The holder hands the same object to the posted lambda.
                holder.value = consentInformation;
                ConsentUpdateListener listener = new ConsentUpdateListener(activity, 0);
                ((Handler) b).post(() -> ((zzj) holder.value).requestConsentInfoUpdate(activity, null, listener, listener));
                return;
            }
            case 14:
                // (request, station, stream url): plays the url resolved from the station's .m3u.
                ((PlaylistRequest) a).play.accept((Station) b, (String) c);
                return;
            default:
                // Any other kind fails at once.
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
