/*
 * Holds the configuration and cached prices for one subscription product with a monthly and a
 * half-year base plan, and owns the billing client. The constructor reads the product and plan ids
 * from string resources and builds the client with a BillingEventHandler as its purchase listener.
 * queryProductDetails sends a subscription product query whose results reach the caller's
 * listener. queryActiveSubscriptions routes the current purchases to a fresh BillingEventHandler,
 * which updates the subscribed preference.
 */
package billing;

import android.text.TextUtils;
import android.util.Log;

import app.priveria.splash.StringRes;
import app.tasks.TaskRunnable;

import com.android.billingclient.api.a;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.d0_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.i0_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.s_2;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;
import com.priveria.core.App;

import config.PendingPurchasesConfig;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import params.RequestParams;

public final class BillingManager {
    /**
     * Starts false; queryProductDetails does nothing until this is true.
     */
    public boolean ready = false;
    /**
     * Purchase tokens already turned into a subscription. They are kept in memory only, so the set
     * starts empty for each manager.
     */
    public final HashSet processedTokens = new HashSet();
    /**
     * Display price used until a product-details preload replaces it with the store's formatted
     * price; halfYearPrice works the same way.
     */
    public String monthlyPrice = "2.99";

    public final App app;
    public String halfYearPrice = "11.99";
    /**
     * Yearly-equivalent strings built by formatPrice; each stays empty until the preload succeeds
     * for its plan.
     */
    public String monthlyFormattedPrice = "";
    public String halfYearFormattedPrice = "";
    public final b_2 billingClient;
    public final String productId;
    public final String monthlyPlanId;
    public final String halfYearPlanId;

    public BillingManager(App app) {
        Log.d("BillingManager", "BillingManager inicializado");
        this.app = app;
        this.productId = app.getString(StringRes.product_id);
        this.monthlyPlanId = app.getString(StringRes.base_plan_monthly);
        this.halfYearPlanId = app.getString(StringRes.base_plan_half_year);
        // Purchase updates from the client are routed to a BillingEventHandler bound to this
        // manager.
        a builder = new a(app);
        builder.c = new BillingEventHandler(this);
        builder.a = new PendingPurchasesConfig(6);
        if (builder.c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (builder.a == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        builder.a.getClass();
        b_2 client = builder.c != null ? builder.a() ? new d0_2(builder.a, app, builder.c) : new b_2(builder.a, app, builder.c) : builder.a() ? new d0_2(builder.a, app) : new b_2(builder.a, app);
        this.billingClient = client;
    }

    /**
     * Formats d × i in currency str using the device's default locale and appends the localized
     * year text, e.g. (3.5, 2, "EUR") under a German locale gives "(7,00 €/" plus the year text
     * and ")". An unknown currency code makes Currency.getInstance throw.
     */
    public final String formatPrice(double d, int i, String str) {
        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(Locale.getDefault());
        currencyInstance.setCurrency(Currency.getInstance(str));
        return "(" + currencyInstance.format(d * i) + "/" + this.app.getString(StringRes.text_subscription_year) + ")";
    }

    public final void queryProductDetails(List list, m_2 listener) {
        // Without a ready client the request is dropped after a log, and the listener is never
        // called.
        if (!this.ready) {
            Log.e("BillingManager", "BillingClient not ready. Cannot fetch product details.");
            return;
        }
        ArrayList products = new ArrayList();
        for (String id : (List<String>) list) {
            RequestParams params = new RequestParams(2);
            params.value = id;
            // A null id throws, so the query is not sent.
            if (id == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            products.add(new o_2(params));
        }
        n_2 paramsBuilder = new n_2();
        // An empty id list throws here, before any request is made.
        if (products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // All requested products are subscriptions
        HashSet productTypes = new HashSet();
        for (Object product : products) {
            productTypes.add("subs");
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        if ((paramsBuilder.a = zzco.zzk(products)) == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        n_2 queryParams = new n_2();
        queryParams.a = paramsBuilder.a;
        // The callback carries this manager and the caller's listener into billingClient.E.
        androidx.media3.exoplayer.analytics.b_2 callback = new androidx.media3.exoplayer.analytics.b_2(19, this, listener);
        this.billingClient.E(queryParams, callback);
    }

    public final void queryActiveSubscriptions() {
        Log.d("BillingManager", "Consultando suscripciones activas...");
        // A new handler is created for each call; it shares state only through this manager.
        BillingEventHandler billingEventHandler = new BillingEventHandler(this);
        b_2 client = this.billingClient;
        client.getClass();
        // When client.C() is false, the handler is still called, with result i0_2.k and the list
        // from zzco.zzl(), so the subscribed flag is still evaluated.
        if (!client.C()) {
            g_2 result = i0_2.k;
            client.W(2, 9, result);
            billingEventHandler.onQueryPurchasesResponse(result, zzco.zzl());
            return;
        }
        if (TextUtils.isEmpty("subs")) {
            zze.zzl("BillingClient", "Please provide a valid product type.");
            g_2 invalidTypeResult = i0_2.f;
            client.W(50, 9, invalidTypeResult);
            billingEventHandler.onQueryPurchasesResponse(invalidTypeResult, zzco.zzl());
            return;
        }
        // A null return from b_2.G makes the handler receive client.H() directly, after that
        // result is passed to client.W.
        if (b_2.G(new s_2(0, client, billingEventHandler), 30000L, new TaskRunnable(4, client, billingEventHandler), client.U(), client.K()) == null) {
            g_2 failureResult = client.H();
            client.W(25, 9, failureResult);
            billingEventHandler.onQueryPurchasesResponse(failureResult, zzco.zzl());
        }
    }
}
