// Stand-in for the Mobile Ads SDK's ad loader: only the members this project calls.
package ads;

import android.content.Context;
import android.os.Bundle;

public final class AdLoaderHandle {
    public final Context context;
    public final Loader adLoader;

    public AdLoaderHandle(Context context, Loader adLoader) {
        this.context = context;
        this.adLoader = adLoader;
    }

    public interface Loader {
        void zze(Bundle request);
    }
}
