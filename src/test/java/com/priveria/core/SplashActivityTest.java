/*
 * Launches SplashActivity under Robolectric against a local radio API server and follows each path
 * to its end. The paths are the notice, the main screen with the server's stations, a subscriber,
 * a failed data load with retry, a redirect notice, an update flow, a station refresh and the
 * consent form. tearDown destroys every launched activity, stops the server and resets the static
 * switches tests flip. await() runs the main looper in real-time 50 ms slices, because the splash
 * waits on requests answered on other threads. Started activities are read from the application's
 * shadow, where peek only looks and get removes.
 */
package com.priveria.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.play.core.appupdate.a;
import com.google.android.play.core.appupdate.f;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.db.DBController;
import app.radio.net.AppControllers;
import app.radio.net.RadioRequestCallback;
import app.priveria.splash.IdRes;
import app.priveria.splash.StringRes;
import com.priveria.core.stations.Station;
import launcher.Host;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import prefs.AppPreferences;
import radioserver.RadioApiServer;

/** The splash from launch to the main screen, against the stand-in radio API server. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Every controller built in a test is kept here, so tearDown can pause, stop and destroy each
     * one and no activity outlives its test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private App app;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        // DBController.instance is nulled here and again in tearDown, so no test starts with the
        // instance another test left behind.
        DBController.instance = null;
        RadioApiServer.startWhenPortFree();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        RadioApiServer.stop();
        // Restores the defaults the consent and ad tests change: ads allowed, privacy options
        // NOT_REQUIRED, ad loads succeeding.
        zzj.adsAllowed = true;
        zzj.privacyOptionsStatus = c3.f.NOT_REQUIRED;
        f.testUpdate = null;
        MobileAds.failLoads = false;
        b_2.clearTestPurchases();
        DBController.instance = null;
    }

    private SplashActivity launch() {
        // The package manager's launch intent gives the splash the same intent a launcher start
        // would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Runs the app (main looper and its threads in real time) until the condition holds, 20 s at most. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // 400 rounds of a 50 ms sleep plus 50 ms of looper time make the 20 s limit. The sleep
        // lets server and network threads progress, and the idle runs what they post back to the
        // main thread.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private Intent awaitStarted(Class<?> cls) throws InterruptedException {
        await(cls.getSimpleName() + " started", () -> {
            // Only the head of the started-activity queue is compared. getNextStartedActivity then
            // removes the matching intent, so a later awaitStarted looks at the next one.
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName());
        });
        return shadowOf(app).getNextStartedActivity();
    }

    private static long noticesShown() {
        // The notice is recognised by its gdpr_dialog_btn view. Counting every dialog ever shown,
        // open or dismissed, lets a test prove the notice appeared only once.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(IdRes.gdpr_dialog_btn) != null).count();
    }

    private static Dialog shownNotice() {
        // Unlike noticesShown, this only returns a notice that is still showing.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(IdRes.gdpr_dialog_btn) != null).findFirst().orElse(null);
    }

    private static void answerNotice() throws InterruptedException {
        await("GDPR notice shown", () -> shownNotice() != null);
        shownNotice().findViewById(IdRes.gdpr_dialog_btn).performClick();
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the String with whatever CharSequence the TextView holds, which
        // need not be a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static List<Integer> ids(List<?> stations) {
        List<Integer> ids = new ArrayList<>();
        // Each element is cast to Station, so a list of anything else fails with
        // ClassCastException.
        for (Object station : stations) ids.add(((Station) station).getId());
        return ids;
    }

    @Test
    public void newUserAnswersTheNoticeOnceAndReachesTheMainScreenWithTheServersStations() throws Exception {
        SplashActivity splash = launch();
        answerNotice();
        Intent main = awaitStarted(MainActivity.class);
        // By the time MainActivity has been started, the splash must be finishing and must have
        // loaded its ad.
        assertTrue(splash.isFinishing());
        assertTrue(splash.adLoaded);
        SharedPreferences prefs = app.getSharedPreferences("PriveRia", 0);
        assertTrue(prefs.getBoolean("GdprAnswer", false));
        // The getter's default is true, so a false here proves the key was actually written.
        assertFalse(prefs.getBoolean("ConsentRequired", true));
        // The stations endpoint must have been requested during the splash.
        assertTrue(RadioApiServer.received.stream().anyMatch(line -> line.contains("/emisoras")));

        new Host().prepareServices();
        // The main screen is built from the very intent the splash started, after
        // Host.prepareServices has run.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class, main).setup();
        controllers.add(mainController);
        await("the server's stations listed", () -> shows(mainController.get().getWindow().getDecorView(), "Onda Costera"));

        // A second launch does not ask again; with the ad failing to load it goes on without it.
        MobileAds.failLoads = true;
        // The notice count stays at 1 across both launches, so the second launch did not show it.
        // adFailedToLoad and a null interstitialAd record the failed ad.
        SplashActivity second = launch();
        awaitStarted(MainActivity.class);
        assertEquals(1, noticesShown());
        assertTrue(second.adFailedToLoad);
        assertNull(second.interstitialAd);
    }

    @Test
    public void subscriberGoesStraightInWithoutAds() throws Exception {
        // A purchase of the app's product_id, with a token and marked acknowledged, is handed to
        // b_2 as a test purchase.
        b_2.handTestPurchase(new Purchase("{\"productId\":\"" + app.getString(StringRes.product_id)
                + "\",\"purchaseToken\":\"splash-test\",\"acknowledged\":true}"));
        // The purchase is recorded asynchronously, so the test waits for isSubscribed before
        // launching.
        await("purchase recorded", () -> AppPreferences.isSubscribed(app));
        // adsEnabled is forced true first, so a false at the end can only come from the
        // subscriber's path.
        app.adsEnabled = true;
        launch();
        answerNotice();
        awaitStarted(MainActivity.class);
        // Only the subscriber's way in turns the app's ads off.
        assertFalse(app.adsEnabled);
    }

    @Test
    public void failedDataLoadShowsTheMessageAndARetryButtonThatRelaunches() throws Exception {
        // With the server stopped, the stations request cannot connect.
        RadioApiServer.stop();
        SplashActivity splash = launch();
        // On failure the splash must show the retry button and status text with the internet error
        // string. The progress bar must be gone, dataLoaded false, and no activity started.
        await("retry button shown", () -> splash.actionButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, splash.statusText.getVisibility());
        assertEquals(app.getString(StringRes.splash_internet_error), splash.statusText.getText().toString());
        assertEquals(View.GONE, splash.progressBar.getVisibility());
        assertFalse(splash.dataLoaded);
        assertNull(shadowOf(app).peekNextStartedActivity());

        // A stations answer with no stations, or whose body breaks off, ends the wait the same way.
        DBController db = DBController.getInstance(app);
        // A separate AppControllers wired to the same DBController lets the test feed responses
        // straight into RadioRequestCallback without the server.
        AppControllers controllers = new AppControllers(app);
        controllers.stationsRequest.dbController = db;
        // Every read of this source throws IOException, so the body breaks off as soon as it is
        // read.
        BufferedSource cut = Okio.buffer(new ForwardingSource(new Buffer()) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                throw new IOException("connection reset");
            }
        });
        // Two bodies are tried: a 200 reply with an empty data array, and the breaking source with
        // unknown length -1.
        for (ResponseBody body : new ResponseBody[] {ResponseBody.create("{\"code\":200,\"data\":[]}", null), ResponseBody.create(cut, null, -1)}) {
            // stationsPending is cleared and the button hidden before each response, so the button
            // can only reappear because of that response.
            db.stationsPending = false;
            splash.actionButton.setVisibility(View.GONE);
            // The call argument is null. OkHttp's Response.Builder needs a request, a protocol and
            // a message as well as the code before build() succeeds.
            new RadioRequestCallback(controllers, 1).onResponse(null, new Response.Builder().code(200).message("OK").protocol(Protocol.HTTP_1_1)
                    .request(new Request.Builder().url(RadioApiServer.BASE).build()).body(body).build());
            await("retry button shown again", () -> splash.actionButton.getVisibility() == View.VISIBLE);
            assertFalse(splash.dataLoaded);
        }

        // The retry click must start SplashActivity again with ACTION_MAIN and finish this one.
        splash.actionButton.performClick();
        Intent retry = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, retry.getAction());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void activeRedirectNoticeHoldsTheSplashOpensItsUrlOrLetsItGoOn() throws Exception {
        RadioApiServer.redirectActive = true;
        // In the first pass the notice is answered and the redirect URL opened. In the second the
        // stored answer lets the splash go on without the notice, and the redirect is declined.
        for (boolean open : new boolean[] {true, false}) {
            SplashActivity splash = launch();
            if (open) answerNotice();
            await("redirect notice shown", () -> splash.getSupportFragmentManager().findFragmentByTag("Update") != null);
            // Data and the notice must both be done before the check that nothing has started, so
            // only the redirect notice is holding the splash.
            await("data loaded", () -> splash.dataLoaded && splash.gdprAccepted);
            Dialog notice = ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("Update")).getDialog();
            assertNull(shadowOf(app).peekNextStartedActivity());
            if (open) {
                // The positive button must send an ACTION_VIEW intent for a URL ending in
                // /redirect/nueva while redirectLoaded stays false.
                notice.findViewById(IdRes.positive_button).performClick();
                Intent view = shadowOf(app).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                assertTrue(view.getDataString(), view.getDataString().endsWith("/redirect/nueva"));
                assertFalse(splash.redirectLoaded);
            } else {
                // Declining must let the splash go on to MainActivity.
                notice.findViewById(IdRes.negative_button).performClick();
                awaitStarted(MainActivity.class);
            }
        }
    }

    @Test
    public void availableUpdateStartsTheUpdateFlowAndHoldsTheSplash() throws Exception {
        // The PendingIntent carries the action "update", which the checks below look for among the
        // started activities. tearDown resets f.testUpdate.
        f.testUpdate = new a(2, PendingIntent.getActivity(app, 0, new Intent("update"), PendingIntent.FLAG_IMMUTABLE));
        SplashActivity splash = launch();
        answerNotice();
        // The splash must start an intent sender, seen through its shadow, and set
        // updateFlowRequired.
        await("update flow started", () -> shadowOf(splash).getLastIntentSenderRequest() != null);
        assertTrue(splash.updateFlowRequired);
        await("data and redirect loaded", () -> splash.dataLoaded && splash.redirectLoaded);
        // One more second of real and looper time, 20 rounds of 50 ms, so any delayed start of the
        // main screen would already have happened.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // The "update" intent must be the only started activity, and the splash's timer must be
        // cleared.
        assertEquals("update", shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertNull(splash.timer);
    }

    @Test
    public void dataRefreshReplacesOldStationsOnlyWhenTheServerHasANewerDate() throws Exception {
        // Reads the server's default data file, so the expected station count and last_update come
        // from what the server serves.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(RadioApiServer.DEFAULT_DATA)), "UTF-8"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        DBController db = DBController.getInstance(app);
        // The first pass stores a date of 2000-01-01, older than the server's. The second stores
        // the server's own last_update.
        for (String stored : new String[] {"2000-01-01 00:00:00", data.getString("last_update")}) {
            ArrayList<Station> old = new ArrayList<>();
            // Station 999 marks the old data: whether it survives shows whether the refresh
            // replaced it.
            old.add(new Station(999, "Antigua", "aHR0cDovL29sZA", null, "999.png"));
            db.lastUpdate = format.parse(stored);
            assertTrue(db.replaceStations(old));
            SplashActivity splash = launch();
            await("data loaded", () -> splash.dataLoaded);
            if (stored.startsWith("2000")) {
                // With the older date, the station count must equal the file's, 999 must be gone,
                // and readLastUpdate must return the server's date.
                assertEquals(data.getJSONArray("stations").length(), db.getStations().size());
                assertFalse(ids(db.getStations()).contains(999));
                assertEquals(data.getString("last_update"), format.format(db.readLastUpdate()));
            } else {
                // With equal dates the old list is kept, so only station 999 remains.
                assertEquals(List.of(999), ids(db.getStations()));
            }
        }
    }

    @Test
    public void consentRequiredGoesThroughTheFormInsteadOfTheNotice() throws Exception {
        // With ads not allowed and privacy options REQUIRED, the splash must reach MainActivity
        // through the consent form. It records ConsentRequired true, and the notice never shows.
        zzj.adsAllowed = false;
        zzj.privacyOptionsStatus = c3.f.REQUIRED;
        SplashActivity splash = launch();
        awaitStarted(MainActivity.class);
        assertTrue(splash.gdprAccepted);
        assertTrue(app.getSharedPreferences("PriveRia", 0).getBoolean("ConsentRequired", false));
        assertEquals(0, noticesShown());
    }
}
