// Stand-in for the closed Play Billing connection listener.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(g_2 result);

    void onBillingServiceDisconnected();
}
