/*
 * Receives billing client callbacks for one BillingManager and writes the results back into it.
 * The product-details callback fills the manager's plan price fields from the first pricing phase
 * of matching offers. The purchases-updated callback marks the app subscribed for acknowledged
 * purchases of the manager's product, skips tokens it has already handled, and posts a
 * BillingUtils event. The query callback sets the subscribed preference from the current purchase
 * list. All state lives in the manager; the handler only holds a reference to it.
 */
package billing;

import android.util.Log;

import androidx.media3.exoplayer.analytics.b_2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.m_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import params.RequestParams;
import prefs.AppPreferences;

public final class BillingEventHandler implements m_2, BillingListener {
    /**
     * Shared with BillingManager: price fields, plan ids, processedTokens and the billing client
     * are all read and written through this reference.
     */
    public final BillingManager manager;

    public BillingEventHandler(BillingManager billingManager2) {
        this.manager = billingManager2;
    }

    @Override
    public void a(g_2 result, ArrayList productDetailsList) {
        // Any nonzero code in result.a aborts the preload, so the default prices and the empty
        // yearly strings stay in place.
        if (result.a != 0) {
            Log.e("BillingManager", "Error al precargar detalles de productos: " + result.b);
            return;
        }
        Log.d("BillingManager", "PreloadSubscriptionDetails: Detalles de productos recibidos.");
        Iterator it = productDetailsList.iterator();
        while (it.hasNext()) {
            // Offers come from field h of each product details object; a null list is skipped
            // rather than treated as an error.
            ArrayList offers = ((l_2) it.next()).h;
            if (offers != null) {
                Iterator it2 = offers.iterator();
                while (it2.hasNext()) {
                    k_2 offer = (k_2) it2.next();
                    String basePlanId = offer.a;
                    ArrayList phases = offer.c.a;
                    if (!phases.isEmpty()) {
                        // Only the first pricing phase of each offer is used
                        j_2 phase = (j_2) phases.get(0);
                        long priceMicros = phase.b;
                        String formattedPrice = phase.a;
                        String currencyCode = phase.c;
                        BillingManager manager = this.manager;
                        // Offers whose base plan id matches neither configured plan are ignored;
                        // if several offers match one plan, the last one processed wins.
                        if (manager.monthlyPlanId.equals(basePlanId)) {
                            manager.monthlyPrice = formattedPrice;
                            Log.d("BillingManager", "Precio mensual precargado: " + formattedPrice);
                            // Micros become units and are multiplied by 12 for a yearly figure,
                            // e.g. 2,990,000 micros in USD gives 2.99 × 12 = 35.88, shown under an
                            // en-US locale as "($35.88/" plus the year text and ")".
                            manager.monthlyFormattedPrice = manager.formatPrice(priceMicros / 1000000.0d, 12, currencyCode);
                        } else if (manager.halfYearPlanId.equals(basePlanId)) {
                            manager.halfYearPrice = formattedPrice;
                            Log.d("BillingManager", "Precio semestral precargado: " + formattedPrice);
                            // The half-year price is doubled for the yearly figure, e.g. 11.99
                            // becomes 23.98.
                            manager.halfYearFormattedPrice = manager.formatPrice(priceMicros / 1000000.0d, 2, currencyCode);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPurchasesUpdated(g_2 result, List list) {
        Log.d("BillingManager", "onPurchasesUpdated: C\u00f3digo de respuesta: " + result.a);
        // A null list is handled like an error code, and nothing is processed.
        if (result.a != 0 || list == null) {
            Log.e("BillingManager", "Error en la compra: " + result.b);
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            ArrayList products = purchase.a();
            JSONObject json = purchase.c;
            Log.d("BillingManager", "onPurchasesUpdated: Compra recibida: " + products);
            // Prefers the "token" key, falls back to "purchaseToken", and yields an empty string
            // when neither key exists.
            String token = json.optString("token", json.optString("purchaseToken"));
            BillingManager manager = this.manager;
            // Tokens already recorded are skipped, so a repeated callback for the same purchase
            // does not post a second event.
            if (manager.processedTokens.contains(token)) {
                Log.d("BillingManager", "handlePurchase: Compra ya procesada para el token: " + token);
            } else {
                Log.d("BillingManager", "Procesando compra para productos: " + purchase.a());
                // Only purchases that include the manager's product id and whose purchaseState is
                // not 4 are handled; a missing purchaseState defaults to 1 and so passes.
                if (purchase.a().contains(manager.productId) && json.optInt("purchaseState", 1) != 4) {
                    // A missing "acknowledged" key counts as acknowledged.
                    if (json.optBoolean("acknowledged", true)) {
                        AppPreferences.setSubscribed(manager.app, true);
                        // The token is recorded only on this path, so unacknowledged purchases can
                        // be handled again on a later callback.
                        manager.processedTokens.add(token);
                        EventBus.getDefault().post(new BillingUtils());
                    } else {
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        // Unacknowledged purchases are not marked subscribed here; instead the
                        // token goes to billingClient.A together with a callback that holds the
                        // manager and the token.
                        RequestParams params = new RequestParams(1);
                        params.value = token;
                        manager.billingClient.A(params, new b_2(18, manager, token));
                    }
                }
            }
        }
    }

    @Override
    public void onQueryPurchasesResponse(g_2 result, List list) {
        Log.d("BillingManager", "queryPurchasesAsync: C\u00f3digo de respuesta: " + result.a);
        if (result.a != 0) {
            Log.e("BillingManager", "Error al consultar suscripciones activas: " + result.b);
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            // Uses the same product and purchaseState test as onPurchasesUpdated, but checks
            // neither acknowledgement nor processedTokens.
            if (purchase.a().contains(this.manager.productId) && purchase.c.optInt("purchaseState", 1) != 4) {
                AppPreferences.setSubscribed(this.manager.app, true);
                Log.d("BillingManager", "Estado de suscripci\u00f3n actualizado: true");
                // The first matching purchase settles the state as true, and the remaining
                // purchases are not examined.
                return;
            }
        }
        // Reached when no purchase matches, including an empty list, so the preference is reset to
        // false.
        AppPreferences.setSubscribed(this.manager.app, false);
        Log.d("BillingManager", "Estado de suscripci\u00f3n actualizado: false");
    }
}
