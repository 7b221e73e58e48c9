/*
 * Robolectric tests for the remove-ads subscription: the plans screen that opens from the
 * navigation menu, which purchases set the stored subscribed flag, the launch re-check that clears
 * that flag, and the autoplay switch. setUp marks the app's WebView as configured and builds a
 * MainActivity before each test, and tearDown calls b_2.clearTestPurchases. Most steps idle the
 * main looper before asserting, so tasks posted to it have run by then. The last test builds a
 * second, create-only MainActivity and drives its looper one task at a time until the player
 * service arrives.
 */
package com.priveria.core.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.i0_2;
import com.priveria.core.App;
import com.priveria.core.MainActivity;
import com.priveria.core.stations.Station;

import java.util.ArrayList;
import launcher.Host;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.analytics.CallbackBridge;
import app.db.DBController;
import app.priveria.splash.BackgroundTask;
import app.priveria.splash.IdRes;
import app.tasks.TaskRunnable;
import billing.BillingEventHandler;
import billing.BillingListener;
import prefs.AppPreferences;

/** Remove ads: the plans screen, the purchase checks and the launch re-check. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    private App app;
    private MainActivity main;

    @Before
    public void setUp() {
        // The cast needs the application that Robolectric builds to be an App. Unlike
        // StationListsTest, this class sets no application class in @Config.
        app = (App) RuntimeEnvironment.getApplication();
        app.webViewConfigured = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        b_2.clearTestPurchases();
    }

    /**
     * Builds a purchase from JSON. For example, ("remove_ads", 1, "t1") gives
     * {"productId":"remove_ads","purchaseState":1,"purchaseToken":"t1"}. Product and token are
     * inserted without escaping, so they must not contain quotes.
     */
    private static Purchase purchase(String product, int state, String token) throws Exception {
        return new Purchase("{\"productId\":\"" + product + "\",\"purchaseState\":" + state + ",\"purchaseToken\":\"" + token + "\"}");
    }

    /**
     * Passes the purchase to b_2.handTestPurchase, runs the tasks now queued on the main looper,
     * and returns the stored subscribed flag.
     */
    private boolean hand(Purchase purchase) {
        b_2.handTestPurchase(purchase);
        ShadowLooper.idleMainLooper();
        return AppPreferences.isSubscribed(app);
    }

    /**
     * The menu item opens the plans screen, which shows the monthly and half-year prices with
     * their yearly totals. Tapping a plan starts the billing flow but must not subscribe.
     */
    @Test
    public void removeAdsShowsTheStorePlansAndAPlanTapLaunchesTheUnpaidFlow() {
        // Connected as the splash does.
        app.billingManager.billingClient.startConnection(new CallbackBridge(app.billingManager, new BackgroundTask(app, 1), false));
        // Runs the callbacks posted by the connection before the menu item's visibility is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(main.removeAdsItem.isVisible());
        main.onNavigationItemSelected(main.removeAdsItem);
        // The intent that the menu tap started is handed to buildActivity, so the screen opens as
        // the app would open it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("€1.99", ((TextView) screen.findViewById(IdRes.price_text_monthly)).getText().toString());
        // The yearly figure for the monthly plan is 1.99 × 12 = 23.88. For the half-year plan it
        // is 9.99 × 2 = 19.98.
        assertEquals("(€23.88/año)", ((TextView) screen.findViewById(IdRes.subs_monthly_annual_price)).getText().toString());
        assertEquals("€9.99", ((TextView) screen.findViewById(IdRes.price_text_half_year)).getText().toString());
        assertEquals("(€19.98/año)", ((TextView) screen.findViewById(IdRes.subs_half_year_annual_price)).getText().toString());
        screen.findViewById(IdRes.layout_monthly_plan).performClick();
        ShadowLooper.idleMainLooper();
        // The billing flow counts as launched when SubscriptionActivity logs a message starting
        // with "launchBillingFlow:"; the flag and the menu item must stay unchanged after it.
        assertTrue(ShadowLog.getLogsForTag("SubscriptionActivity").stream().anyMatch(log -> log.msg.startsWith("launchBillingFlow:")));
        assertFalse(AppPreferences.isSubscribed(app));
        assertTrue(main.removeAdsItem.isVisible());
        screen.findViewById(IdRes.btn_close).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Only a remove_ads purchase in state 1 with a new token subscribes and hides the menu item.
     * State 4, another product, an i0_2.ERROR update, and a second hand-over of token t1 after the
     * flag is cleared all leave it unsubscribed.
     */
    @Test
    public void acceptedPurchaseSubscribesAndHidesRemoveAdsOthersDoNot() throws Exception {
        assertFalse(hand(purchase("remove_ads", 4, "pending")));
        assertFalse(hand(purchase("other", 1, "other")));
        List<Purchase> list = new ArrayList<>(Collections.singletonList(purchase("remove_ads", 1, "error")));
        // Calls the handler directly with an error result and a remove_ads purchase in state 1, so
        // only the result code can account for the flag staying false.
        new BillingEventHandler(app.billingManager).onPurchasesUpdated(i0_2.ERROR, list);
        assertFalse(AppPreferences.isSubscribed(app));
        assertTrue(main.removeAdsItem.isVisible());

        assertTrue(hand(purchase("remove_ads", 1, "t1")));
        assertFalse(main.removeAdsItem.isVisible());
        AppPreferences.setSubscribed(app, false);
        // Same product, state and token as the accepted purchase, so the false result shows that a
        // token already handled does not subscribe again.
        assertFalse(hand(purchase("remove_ads", 1, "t1")));
    }

    /**
     * A stored flag with no subscription found is cleared after the connection starts, and the
     * listener of TaskRunnable kind 4 receives code -3 with no purchases, which the test name
     * calls the timeout case.
     */
    @Test
    public void launchRecheckClearsAFlagWithNoSubscriptionAndTheTimeoutReportsEmpty() throws Exception {
        AppPreferences.setSubscribed(app, true);
        app.billingManager.billingClient.startConnection(new CallbackBridge(app.billingManager, new BackgroundTask(app, 1), false));
        // Waits at most 200 rounds of 25 ms, about five seconds, running the main looper each
        // round, and stops as soon as the flag clears.
        for (int i = 0; i < 200 && AppPreferences.isSubscribed(app); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertFalse(AppPreferences.isSubscribed(app));

        List<Object> reported = new ArrayList<>();
        // run() is called on the test thread, not through an executor, and the assertion right
        // after it expects the listener to have filled the list by then.
        new TaskRunnable(4, app.billingManager.billingClient, new BillingListener() {
            public void onPurchasesUpdated(g_2 result, List purchases) {
            }

            public void onQueryPurchasesResponse(g_2 result, List purchases) {
                reported.add(result.a);
                reported.add(purchases.size());
            }
        }).run();
        assertEquals(List.of(-3, 0), reported);
    }

    /**
     * A non-subscriber who flips the autoplay switch gets the plans screen. A subscriber whose
     * last station is saved gets that station as current, with autoplay on, once a new
     * MainActivity starts.
     */
    @Test
    public void autoplaySwitchOpensThePlansForOthersAndASubscriberGetsTheLastStationAtStart() throws Exception {
        main.autoPlaySwitch.toggle();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ArrayList<Station> stations = new ArrayList<>(Collections.singletonList(new Station(7, "Siete", "aHR0cDovL3NpZXRl", null, "7.png")));
        DBController db = DBController.getInstance(app);
        db.lastUpdate = new java.util.Date();
        // The station with id 7 must be in the database for the new activity to find the saved
        // current station.
        assertTrue(db.replaceStations(stations));
        main.preferences.saveCurrentStation(app, 7, true);
        AppPreferences.setSubscribed(app, true);
        Host host = new Host();
        host.prepareServices();
        // Created only: the looper runs below a task at a time, each after the system has created
        // the services that the app bound.
        MainActivity subscriber = Robolectric.buildActivity(MainActivity.class).create().get();
        // At most 500 rounds of at least 5 ms each. Every round waits for the activity's executor
        // to drain, lets the host start the bound services, and runs one main-looper task, until
        // playerService is set.
        for (int i = 0; i < 500 && subscriber.playerService == null; i++) {
            Thread.sleep(5);
            subscriber.executor.submit(() -> { }).get();
            host.startServices();
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        // Station 7 and the checked switch come from the subscriber's saved state, since this
        // activity was never toggled.
        assertEquals(7, subscriber.currentStation.getId());
        assertTrue(subscriber.autoPlaySwitch.isChecked());
        subscriber.playerService.stopPlayback();
    }
}
