// Stand-in for the closed Play Billing listener of purchases made while connected.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(g_2 result, List purchases);
}
