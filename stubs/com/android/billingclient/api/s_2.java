// Stand-in for the closed Play Billing purchases query task: answers the purchases a test handed over (none otherwise) on the client's handler.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class s_2 implements Callable<Void> {
    private final b_2 client;
    private final PurchasesResponseListener listener;

    // kind 0, the purchases query, is the only one the app builds.
    public s_2(int kind, b_2 client, PurchasesResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        ArrayList<Purchase> purchases = b_2.purchases();
        client.U().post(() -> listener.onQueryPurchasesResponse(i0_2.OK, purchases));
        return null;
    }
}
