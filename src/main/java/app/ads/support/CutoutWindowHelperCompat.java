/*
 * Overrides only the cutout mode lookup: when the zzjs flag is on it returns
 * LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT, otherwise it defers to the inherited getCutoutMode, and
 * all inset and window handling is inherited unchanged.
 */
package app.ads.support;

import android.content.Context;
import android.view.WindowManager;

import app.ads.config.AdConfig;

import com.google.android.gms.internal.ads.zzbbz;
import com.google.android.gms.internal.ads.zzbci;

public final class CutoutWindowHelperCompat extends CutoutWindowHelper {
    @Override // app.ads.support.WindowInsetsBase
    public final int getCutoutMode(Context context) {
        zzbbz flag = zzbci.zzjs;
        if (((Boolean) AdConfig.INSTANCE.flags.zzd(flag)).booleanValue()) {
            return WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        }
        return super.getCutoutMode(context);
    }
}
