// Stand-in for the closed Play Billing acknowledge listener (b: the acknowledge result).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void b(g_2 result);
}
