// Stand-in for the closed Play Billing listener of a purchases query.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(g_2 result, List purchases);
}
