// Stand-in for the closed Play Billing product details: h the subscription offers (k_2).
package com.android.billingclient.api;

import java.util.ArrayList;

public class l_2 {
    public ArrayList h;
}
