/*
 * Checks that applyCutoutInsets records a display cutout's bounding rects in the shared
 * CutoutInfo, sets the window's cutout mode and hands back the view's own handling of the insets.
 */
package app.ads.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import app.ads.core.AdServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CutoutWindowHelperTest {

    @Test
    public void insetsPassStoresCutoutRectsOnceAndSetsTheCutoutMode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        // Safe inset 80 at the top, with a left rect at 0..100 and a right rect at 980..1080, both
        // 80 high, and no top or bottom rect.
        DisplayCutout cutout = new DisplayCutout(Insets.of(0, 80, 0, 0), new Rect(0, 0, 100, 80), null, new Rect(980, 0, 1080, 80), null);
        WindowInsets insets = new WindowInsets.Builder().setDisplayCutout(cutout).build();
        // The helper writes into this object from AdServices' shared settings, so the test holds
        // it before the call and reads it afterwards.
        CutoutInfo stored = (CutoutInfo) AdServices.INSTANCE.sharedSettings.zzo();

        WindowInsets result = CutoutWindowHelper.applyCutoutInsets(activity, view, insets);

        // Each rect renders as left,top,right,bottom, with rects joined by "|" in left then right
        // order.
        assertEquals("0,0,100,80|980,0,1080,80", stored.getCutoutRects());
        assertEquals(2, activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        // The helper returns the same insets the view itself gives back for the input.
        assertEquals(view.onApplyWindowInsets(insets), result);

        // Once captured, a later pass without a cutout keeps the stored rects.
        CutoutWindowHelper.applyCutoutInsets(activity, view, new WindowInsets.Builder().build());
        assertEquals("0,0,100,80|980,0,1080,80", stored.getCutoutRects());
    }
}
