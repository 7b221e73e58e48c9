// Stand-in for the closed Play Billing client: answers unpaid (setup OK, no purchases, product details from the store's catalogue in catalogue.json beside it); only a test hands it a purchase.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zze;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

import params.RequestParams;

public class b_2 {
    public static final String CATALOGUE = "stubs/com/android/billingclient/api/catalogue.json";
    // Purchases a test handed over; the client knows no other.
    private static final ArrayList<Purchase> testPurchases = new ArrayList<>();
    private static b_2 latest;

    public final Broadcasts f;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean connected;
    private ExecutorService executor;

    /**
     * Both arguments are ignored; nothing uses the pending purchases settings or the context.
     */
    public b_2(Object pendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.f = new Broadcasts(listener);
        synchronized (b_2.class) {
            latest = this;
        }
    }

    public b_2(Object pendingPurchases, Context context) {
        this(pendingPurchases, context, null);
    }

    // Called by tests only: the purchase is reported to the latest client's listener and answered by later queries.
    public static void handTestPurchase(Purchase purchase) {
        b_2 client;
        synchronized (b_2.class) {
            testPurchases.add(purchase);
            client = latest;
        }
        if (client != null && client.f.r != null) {
            ArrayList<Purchase> list = new ArrayList<>();
            list.add(purchase);
            client.handler.post(() -> client.f.r.onPurchasesUpdated(i0_2.OK, list));
        }
    }

    // Called by tests only: forgets the purchases handed over.
    public static void clearTestPurchases() {
        synchronized (b_2.class) {
            testPurchases.clear();
        }
    }

    static ArrayList<Purchase> purchases() {
        synchronized (b_2.class) {
            return new ArrayList<>(testPurchases);
        }
    }

    /**
     * Reports OK at once without binding any service, so setup never fails and
     * onBillingServiceDisconnected is never called, unlike Play Billing.
     */
    public void startConnection(BillingClientStateListener listener) {
        connected = true;
        handler.post(() -> listener.onBillingSetupFinished(i0_2.OK));
    }

    public boolean C() {
        return connected;
    }

    public void B() {
        connected = false;
        synchronized (this) {
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            }
        }
    }

    // Acknowledges a purchase; there is nothing to tell a store.
    public void A(Object acknowledgeParams, AcknowledgePurchaseResponseListener listener) {
        g_2 result = connected ? i0_2.OK : i0_2.k;
        handler.post(() -> listener.b(result));
    }

    // Product details query: the products asked for that the catalogue holds, each with its base plans.
    public void E(n_2 params, m_2 listener) {
        g_2 result = connected ? i0_2.OK : i0_2.k;
        ArrayList<l_2> details = new ArrayList<>();
        JSONObject catalogue = connected ? catalogue() : new JSONObject();
        for (Object product : params.a) {
            JSONObject plans = catalogue.optJSONObject(((RequestParams) ((o_2) product).a).value);
            if (plans == null) {
                continue;
            }
            l_2 productDetails = new l_2();
            productDetails.h = new ArrayList();
            for (Iterator<String> ids = plans.keys(); ids.hasNext(); ) {
                String basePlanId = ids.next();
                JSONObject plan = plans.optJSONObject(basePlanId);
                j_2 phase = new j_2();
                phase.b = plan.optLong("priceMicros");
                phase.c = plan.optString("currency");
                phase.d = plan.optString("billingPeriod");
                NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
                format.setCurrency(Currency.getInstance(phase.c));
                phase.a = format.format(phase.b / 1000000.0d);
                k_2 offer = new k_2();
                offer.a = basePlanId;
                offer.c = new k_2.PricingPhases();
                offer.c.a = new ArrayList();
                offer.c.a.add(phase);
                productDetails.h.add(offer);
            }
            details.add(productDetails);
        }
        handler.post(() -> listener.a(result, details));
    }

    // The store's catalogue: product id, then base plan id, then its price in micros, currency and billing period.
    private static JSONObject catalogue() {
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get(CATALOGUE)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.e("BillingClient", "No catalogue at " + CATALOGUE + ": " + e);
            return new JSONObject();
        }
    }

    // Runs task on executor; if it is not done after timeoutMillis it is cancelled and onTimeout runs. Null if it could not start.
    public static Future G(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
        try {
            Future future = executor.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zze.zzl("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, timeoutMillis);
            return future;
        } catch (Exception e) {
            zze.zzl("BillingClient", "Async task throws exception! " + e);
            return null;
        }
    }

    // Purchase flow: there is no store to pay, so the purchase is reported as not made.
    public g_2 launchBillingFlow(android.app.Activity activity, l_2 productDetails, k_2 offer) {
        g_2 result = connected ? i0_2.UNAVAILABLE : i0_2.k;
        if (f.r != null) {
            handler.post(() -> f.r.onPurchasesUpdated(result, null));
        }
        return result;
    }

    // The result when an async task could not start.
    public g_2 H() {
        return connected ? i0_2.ERROR : i0_2.k;
    }

    public Handler U() {
        return handler;
    }

    public synchronized ExecutorService K() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "BillingClient");
                thread.setDaemon(true);
                return thread;
            });
        }
        return executor;
    }

    // Logs a billing event: why (reason), which call (type) and its result.
    public void W(int reason, int type, g_2 result) {
        Log.d("BillingClient", "Event reason " + reason + ", type " + type + ": " + result.a + " " + result.b);
    }

    // Where purchases made while connected are reported: r the app's listener.
    public static final class Broadcasts {
        public final PurchasesUpdatedListener r;

        Broadcasts(PurchasesUpdatedListener listener) {
            this.r = listener;
        }
    }
}
