package com.priveria.core.subscription;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.g_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l_2;
import com.priveria.core.App;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.priveria.splash.AnimRes;
import app.priveria.splash.IdRes;
import app.priveria.splash.LayoutRes;
import app.priveria.splash.MultiRoleCallback;
import billing.BillingManager;
import billing.BillingUtils;
import billing.SubscriptionClickListener;
import prefs.AppPreferences;

/**
 * Remove-ads screen: the monthly and half-year plans with their prices and yearly cost, the terms
 * link and a close button. It finishes with RESULT_OK once a purchase has subscribed the user.
 */
public class SubscriptionActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    public static final int requestCode = 0;
    /**
     * The app's billing manager: plan ids, preloaded prices and the billing client.
     */
    public BillingManager plans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_subscription);
        // This is registered before the early finish below. onDestroy unregisters on both paths,
        // so registration and unregistration stay paired.
        EventBus.getDefault().register(this);
        plans = ((App) getApplication()).billingManager;
        findViewById(IdRes.btn_close).setOnClickListener(view -> finish());
        if (plans == null) {
            // Billing could not be set up when the app started: there is nothing to offer.
            Log.e("SubscriptionActivity", "BillingManager no disponible");
            finish();
            return;
        }
        findViewById(IdRes.layout_monthly_plan).setOnClickListener(new SubscriptionClickListener(this, 0));
        findViewById(IdRes.layout_half_year_plan).setOnClickListener(new SubscriptionClickListener(this, 1));
        findViewById(IdRes.terms_link).setOnClickListener(new SubscriptionClickListener(this, 2));
        // The prices preloaded when billing connected show until the fresh details arrive.
        ((TextView) findViewById(IdRes.price_text_monthly)).setText(plans.monthlyPrice);
        ((TextView) findViewById(IdRes.subs_monthly_annual_price)).setText(plans.monthlyFormattedPrice);
        ((TextView) findViewById(IdRes.price_text_half_year)).setText(plans.halfYearPrice);
        ((TextView) findViewById(IdRes.subs_half_year_annual_price)).setText(plans.halfYearFormattedPrice);
        // Refreshes the shown prices. The result goes to MultiRoleCallback mode 1 together with
        // this activity.
        plans.queryProductDetails(Collections.singletonList(plans.productId), new MultiRoleCallback(this, 1));
    }

    /**
     * Starts the purchase of the plan with this base plan id through the billing client. The
     * purchase's result reaches BillingEventHandler, whose checks decide the subscription.
     */
    public final void startSubscription(String basePlanId) {
        BillingManager billingManager = plans;
        Log.d("SubscriptionActivity", "startSubscription: " + basePlanId);
        // The details are queried again on every tap, and the callback picks the offer from that
        // fresh result.
        billingManager.queryProductDetails(Collections.singletonList(billingManager.productId), (g_2 result, ArrayList productDetailsList) -> {
            // When result.a is not 0, no purchase is launched and only a log line is written.
            if (result.a != 0) {
                Log.e("SubscriptionActivity", "Error al obtener detalles de suscripci\u00f3n: " + result.b);
                return;
            }
            for (Object product : productDetailsList) {
                ArrayList offers = ((l_2) product).h;
                // Products with no offer list are skipped rather than ending the search.
                if (offers == null) {
                    continue;
                }
                for (Object offer : offers) {
                    // The first offer whose a equals basePlanId is used, and any later match is
                    // never launched.
                    if (basePlanId.equals(((k_2) offer).a)) {
                        // The outcome arrives through billing events, not through this return
                        // value, which is only logged.
                        g_2 launch = billingManager.billingClient.launchBillingFlow(this, (l_2) product, (k_2) offer);
                        Log.d("SubscriptionActivity", "launchBillingFlow: " + launch.a + " " + launch.b);
                        return;
                    }
                }
            }
            // Reached only when no offer matched, so a plan id missing from the details produces
            // just a log line.
            Log.e("SubscriptionActivity", "Plan no disponible: " + basePlanId);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscriptionStatusChanged(BillingUtils event) {
        // Every billing event rechecks the stored flag. The screen closes with RESULT_OK only once
        // the flag reads true, and stays open otherwise.
        if (AppPreferences.isSubscribed(getApplicationContext())) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-down exit runs after every finish, including the close button and the early
        // exit in onCreate.
        overridePendingTransition(0, AnimRes.slide_out_down);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
