package androidx.media3.exoplayer.analytics;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.m_2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import billing.BillingManager;
import billing.BillingUtils;
import prefs.AppPreferences;

/**
 * The billing client's answers to BillingManager, picked by kind: 18 acknowledges a purchase
 * (value: its token), 19 hands the product details to the listener that asked for them (value).
 */
public final class b_2 implements AcknowledgePurchaseResponseListener, m_2 {
    /**
     * Neither method checks kind; it only tells which callback an instance was built for.
     */
    public final int kind;
    public final BillingManager manager;
    public final Object value;

    public b_2(int kind, BillingManager manager, Object value) {
        this.kind = kind;
        this.manager = manager;
        this.value = value;
    }

    // Kind 18: only an acknowledged purchase subscribes the user; its token is then not handled again.
    @Override
    public void b(g_2 result) {
        // A nonzero code leaves the flag and token unchanged, so the same purchase can be
        // acknowledged again.
        if (result.a != 0) {
            Log.e("BillingManager", "Error al reconocer la compra: " + result.b);
            return;
        }
        Log.d("BillingManager", "Compra reconocida para el token: " + value);
        // The flag is stored before the event is posted, so a subscriber that reads preferences
        // sees it.
        AppPreferences.setSubscribed(manager.app, true);
        manager.processedTokens.add(value);
        EventBus.getDefault().post(new BillingUtils());
    }

    // Kind 19
    @Override
    public void a(g_2 result, ArrayList productDetailsList) {
        ((m_2) value).a(result, productDetailsList);
    }
}
