/*
 * Captures the display cutout's bounding rects into shared settings and sets the activity window's
 * cutout layout mode. applyWindowFlags acts only while no rects are stored, the zzbt flag is on
 * and the activity is not in multi-window mode. In that case it sets SHORT_EDGES and sends the
 * decor view's inset dispatch to applyCutoutInsets. That method stores the rects, or an empty
 * string when there is no cutout, switches the window to NEVER and returns the view's default
 * inset result.
 */
package app.ads.support;

import android.app.Activity;
import android.graphics.Rect;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import app.ads.config.AdConfig;
import app.ads.core.AdServices;

import com.google.android.gms.internal.ads.zzbbz;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbyv;

import java.util.Locale;

public class CutoutWindowHelper extends WindowInsetsBase {
    public static final WindowInsets applyCutoutInsets(Activity activity, View view, WindowInsets windowInsets) {
        AdServices services = AdServices.INSTANCE;
        zzbyv settingsSource = services.sharedSettings;
        zzbyv settingsTarget = services.sharedSettings;
        // Null means not yet recorded; both branches store a non-null string, so later calls skip
        // this block.
        if (((CutoutInfo) settingsSource.zzo()).getCutoutRects() == null) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            String rects = "";
            if (displayCutout != null) {
                CutoutHolder cutoutHolder = settingsTarget.zzo();
                // Each cutout rect is stored as "left,top,right,bottom", joined by "|".
                for (Rect rect : displayCutout.getBoundingRects()) {
                    Locale locale = Locale.US;
                    int left = rect.left;
                    int top = rect.top;
                    int right = rect.right;
                    int bottom = rect.bottom;
                    StringBuilder sb = new StringBuilder();
                    sb.append(left);
                    sb.append(",");
                    sb.append(top);
                    sb.append(",");
                    sb.append(right);
                    String rectText = sb.append(",").append(bottom).toString();
                    // Example: rects (0,0,100,80) and (980,0,1080,80) give
                    // "0,0,100,80|980,0,1080,80"; the bar is added only once rects is non-empty,
                    // so the string never starts with one.
                    if (!TextUtils.isEmpty(rects)) {
                        rects = rects.concat("|");
                    }
                    rects = rects.concat(rectText);
                }
                ((CutoutInfo) cutoutHolder).setCutoutRects(rects);
            } else {
                ((CutoutInfo) settingsTarget.zzo()).setCutoutRects("");
            }
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Attributes are written only when the mode differs, so repeated inset passes do not
        // reapply them.
        if (WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER != attributes.layoutInDisplayCutoutMode) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            window.setAttributes(attributes);
        }
        return view.onApplyWindowInsets(windowInsets);
    }

    @Override // app.ads.support.WindowInsetsBase
    public final void applyWindowFlags(final Activity activity) {
        zzbbz flag = zzbci.zzbt;
        if (((Boolean) AdConfig.INSTANCE.flags.zzd(flag)).booleanValue() && ((CutoutInfo) AdServices.INSTANCE.sharedSettings.zzo()).getCutoutRects() == null && !activity.isInMultiWindowMode()) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES != attributes.layoutInDisplayCutoutMode) {
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attributes);
            }
            // The listener holds activity so that each inset pass changes this same activity's
            // window.
            activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override // android.view.View.OnApplyWindowInsetsListener
                public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                    return CutoutWindowHelper.applyCutoutInsets(activity, view, windowInsets);
                }
            });
        }
    }

    @Override // app.ads.support.WindowInsetsBase
    public final int getMinVolume(AudioManager audioManager) {
        // Lowest volume index of the music stream, as reported by the platform.
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }
}
