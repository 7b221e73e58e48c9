// Stand-in for the closed Play Billing client builder: a the pending purchases settings, c the purchases listener.
package com.android.billingclient.api;

import android.content.Context;

public class a {
    public Object a;
    public PurchasesUpdatedListener c;

    public a(Context context) {
    }

    // Whether the other client flavour (d0_2) is asked for: the stand-in offers one flavour only.
    public boolean a() {
        return false;
    }
}
