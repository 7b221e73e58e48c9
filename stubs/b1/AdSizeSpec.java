// Stand-in for the Mobile Ads SDK's ad size (the app imports it as ads.AdSizeSpec, adsize.AdSizeSpec and b1.AdSizeSpec): only the members this project calls.
package b1;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSizeSpec {
    // A width of -1 means the full width of the screen.
    public static final AdSizeSpec STANDARD = new AdSizeSpec(320, 50);
    public static final AdSizeSpec BANNER = new AdSizeSpec(320, 50);
    public static final AdSizeSpec INVALID = new AdSizeSpec(0, 0);

    public final int width;
    public final int height;
    public boolean adaptive;

    public AdSizeSpec(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidthInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return width == -1 ? metrics.widthPixels : Math.round(width * metrics.density);
    }

    public int getHeightInPixels(Context context) {
        // Unlike the Mobile Ads SDK, an auto height of -2 is just scaled.
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    public int getWidth(Context context) {
        return getWidthInPixels(context);
    }

    public int getHeight(Context context) {
        return getHeightInPixels(context);
    }
}
