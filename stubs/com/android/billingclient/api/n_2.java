// Stand-in for the closed Play Billing product details query parameters (and their builder): a the products (o_2).
package com.android.billingclient.api;

import java.util.List;

public class n_2 {
    public List a;
}
