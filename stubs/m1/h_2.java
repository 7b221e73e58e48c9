// Stand-in for the Mobile Ads SDK's debug-logging updater: no ad server is asked, so logging stays as it is.
package m1;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class h_2 {
    public final Context context;

    public h_2(Context context) {
        this.context = context;
    }

    public ListenableFuture<Void> zzb() {
        return Futures.immediateFuture(null);
    }
}
