// Stand-in for a closed Google Mobile Ads SDK internal (holder of the timing logger w): logs what it is given.
package j1;

import android.util.Log;

public class g_2 {
    public final Timings w = new Timings();

    public static class Timings {
        public void zzf(int code, long elapsedMillis, String message) {
            Log.d("Ads", "timing " + code + ": " + elapsedMillis + " ms, " + message);
        }

        public void zzb(int code, long elapsedMillis) {
            Log.d("Ads", "timing " + code + ": " + elapsedMillis + " ms");
        }
    }
}
