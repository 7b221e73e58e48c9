/*
 * Builds MainActivity under Robolectric and sets or reads fields on the shared App to test the top
 * banner, the interstitial on station tap, the exit-dialog banner, getAdSize across screen
 * qualifiers, and the two showcases. count() walks a view tree to count views of a type, which is
 * how the showcase checks work. Power save is switched through the PowerManager shadow and turned
 * off again after every test.
 */
package com.priveria.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.android.gms.internal.ads.zzbmg;
import com.priveria.core.stations.Station;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.priveria.splash.BatterySaverShowcaseListener;
import app.priveria.splash.IdRes;
import app.priveria.splash.InterstitialContentCallback;
import b1.AdSizeSpec;
import launcher.Host;
import prefs.AppPreferences;

/** The main screen's top banner, App.getAdSize, and the showcases. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndShowcasesTest {
    /**
     * The activities each test builds read the settings placed on this App, such as adsEnabled,
     * interstitialAd and webViewConfigured.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsPowerSaveMode(false);
    }

    private static int count(View view, Class<?> type) {
        // Counts the view itself when it is of the type, then adds the counts of all descendants
        // recursively.
        int n = type.isInstance(view) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += count(((ViewGroup) view).getChildAt(i), type);
        }
        return n;
    }

    private ViewGroup container() {
        // A fresh activity is built on every call, so each check after a settings change sees a
        // layout built under that setting.
        return Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(IdRes.ad_view_container);
    }

    @Test
    public void mainScreenCarriesTheTopBannerInItsContainerButNotForASubscriberOrInPowerSave() {
        ViewGroup container = container();
        // The container's first child must be the very bannerTop view the App holds.
        assertEquals(app.bannerTop, container.getChildAt(0));
        assertEquals(View.VISIBLE, container.getVisibility());
        AppPreferences.setSubscribed(app, true);
        assertEquals(View.GONE, container().getVisibility());
        // The subscription is turned back off before power save is switched on, so the last check
        // depends on power save alone.
        AppPreferences.setSubscribed(app, false);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsPowerSaveMode(true);
        assertEquals(View.GONE, container().getVisibility());
    }

    @Test
    public void stationTapShowsTheLoadedInterstitialOncePerRun() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The zzbmg built here is handed to the App as the loaded interstitial, with a content
        // callback bound to the App.
        zzbmg ad = new zzbmg("splash");
        ad.setFullScreenContentCallback(new InterstitialContentCallback(app));
        app.interstitialAd = ad;
        app.interstitialShown = true;
        Station station = new Station(1, "Onda Costera", "aHR0cDovLzEyNy4wLjAuMTo4NzY1L3N0cmVhbQ==", null, "1.png");
        main.onStationSelected(station);
        // The first tap consumes the ad: adLoaded becomes true and interstitialAd becomes null.
        assertTrue(app.adLoaded);
        assertEquals(null, app.interstitialAd);
        // With adLoaded reset and interstitialAd gone, a second tap must leave adLoaded false, so
        // the ad is not shown twice in one run.
        app.adLoaded = false;
        main.onStationSelected(station);
        assertFalse(app.adLoaded);
    }

    @Test
    public void exitDialogCarriesTheExitBannerWhenTheSettingIsOn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // adsEnabled is set after the activity is built. The exit dialog is only created on back,
        // so it still sees the new setting.
        app.adsEnabled = true;
        main.getOnBackPressedDispatcher().onBackPressed();
        // Idling commits the dialog fragment's transaction, so it can be found by its tag.
        ShadowLooper.idleMainLooper();
        DialogFragment exit = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Salir");
        assertEquals(app.bannerBottom, ((ViewGroup) exit.getDialog().findViewById(IdRes.ad_exit_banner)).getChildAt(0));
    }

    private void assertAdSize(String qualifiers, int width, int height) {
        // The new qualifiers apply to the getAdSize call that follows. The size is compared as a
        // "WxH" string with the qualifiers as message, so a failure shows both numbers.
        RuntimeEnvironment.setQualifiers(qualifiers);
        AdSizeSpec size = app.getAdSize();
        assertEquals(qualifiers, width + "x" + height, size.width + "x" + size.height);
    }

    @Test
    public void adSizeFollowsTheWidthWithin50AndTheCapOf15PercentOfTheScreen() {
        // The expected 66 equals 15% of the 440 dp height. The expected 50 is the minimum, since
        // 15% of 320 is only 48.
        assertAdSize("w360dp-h640dp-port-mdpi", 360, 56);
        assertAdSize("w640dp-h360dp-land-mdpi", 640, 81);
        assertAdSize("w430dp-h440dp-port-mdpi", 430, 66);
        assertAdSize("w300dp-h320dp-port-mdpi", 300, 50);
    }

    /** A view whose window reports a navigation bar of that height. */
    private static View anchorWithNavigationBar(MainActivity main, int height) {
        // getRootWindowInsets is overridden to report a bottom system-bar inset of the given
        // height, which Robolectric's own window never reports.
        return new View(main) {
            @Override
            public WindowInsets getRootWindowInsets() {
                return new WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 0, 0, height)).build();
            }
        };
    }

    @Test
    public void batterySaverShowcaseWaitsForAPositiveInset() {
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsPowerSaveMode(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric's window reports no navigation bar: nothing shows yet.
        assertEquals(0, count(main.getWindow().getDecorView(), ShowcaseView.class));
        // An inset of 0 must still show nothing, while an inset of 48 must add exactly one
        // ShowcaseView to the decor view.
        new BatterySaverShowcaseListener(main, anchorWithNavigationBar(main, 0)).onGlobalLayout();
        assertEquals(0, count(main.getWindow().getDecorView(), ShowcaseView.class));
        new BatterySaverShowcaseListener(main, anchorWithNavigationBar(main, 48)).onGlobalLayout();
        assertEquals(1, count(main.getWindow().getDecorView(), ShowcaseView.class));
    }

    @Test
    public void firstRunHighlightsTheDrawerButtonOnceThenRemoveAds() {
        app.webViewConfigured = true;
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) first.getWindow().getDecorView();
        assertEquals(1, count(decor, TapTargetView.class));
        // The last child of the decor view is kept as the current highlight, to tell later whether
        // it was replaced.
        View drawerButtonHighlight = decor.getChildAt(decor.getChildCount() - 1);
        // Its target is the drawer button: the drawer opens and Remove ads is highlighted.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Child 1 of the toolbar is taken to be the drawer button and touched through Host.touch.
        Host.touch(((ViewGroup) first.findViewById(IdRes.my_awesome_toolbar)).getChildAt(1));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Runs one draw pass of the whole decor view into a bitmap of its size before the drawer
        // and highlight checks.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(((DrawerLayout) first.findViewById(IdRes.drawer_layout)).isDrawerVisible(GravityCompat.START));
        assertEquals(1, count(decor, TapTargetView.class));
        // There is still one TapTargetView, but it is a different one: the drawer-button highlight
        // has given way to the next.
        assertNotSame(drawerButtonHighlight, decor.getChildAt(decor.getChildCount() - 1));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second activity must show no highlight, and HighlightMenuShown must be stored as true.
        assertEquals(0, count(again.getWindow().getDecorView(), TapTargetView.class));
        assertTrue(first.getSharedPreferences("HighlightFeaturesPrefs", 0).getBoolean("HighlightMenuShown", false));
    }
}
