// Stand-in for the closed Play Billing client's other flavour: behaves as b_2.
package com.android.billingclient.api;

import android.content.Context;

public class d0_2 extends b_2 {
    public d0_2(Object pendingPurchases, Context context, PurchasesUpdatedListener listener) {
        super(pendingPurchases, context, listener);
    }

    public d0_2(Object pendingPurchases, Context context) {
        super(pendingPurchases, context);
    }
}
