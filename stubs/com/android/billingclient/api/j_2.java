// Stand-in for the closed Play Billing pricing phase: a formatted price, b price in micros, c currency code, d billing period.
package com.android.billingclient.api;

public class j_2 {
    public String a;
    public long b;
    public String c;
    public String d;
}
