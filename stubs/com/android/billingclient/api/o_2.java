// Stand-in for the closed Play Billing product of a details query, built from the app's product parameters.
package com.android.billingclient.api;

public class o_2 {
    public final Object a;

    public o_2(Object productParams) {
        this.a = productParams;
    }
}
