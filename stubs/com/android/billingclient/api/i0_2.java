// Stand-in for the closed Play Billing result constants.
package com.android.billingclient.api;

public final class i0_2 {
    public static final g_2 OK = new g_2(0, "");
    public static final g_2 UNAVAILABLE = new g_2(3, "Billing service unavailable on device.");
    public static final g_2 f = new g_2(5, "Invalid product type");
    public static final g_2 ERROR = new g_2(6, "Internal error");
    public static final g_2 k = new g_2(-1, "Service connection is disconnected.");
    public static final g_2 l = new g_2(-3, "Timeout communicating with service.");

    private i0_2() {
    }
}
