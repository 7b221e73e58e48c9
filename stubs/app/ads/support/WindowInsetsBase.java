// Stand-in for the Mobile Ads SDK's window and audio helper base: only the members this project calls.
package app.ads.support;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

public abstract class WindowInsetsBase {
    public void applyWindowFlags(Activity activity) {
    }

    // 0 is WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT.
    public int getCutoutMode(Context context) {
        return 0;
    }

    public int getMinVolume(AudioManager audioManager) {
        return 0;
    }
}
