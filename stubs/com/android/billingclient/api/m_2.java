// Stand-in for the closed Play Billing product details listener (a: result and the list of l_2).
package com.android.billingclient.api;

import java.util.ArrayList;

public interface m_2 {
    void a(g_2 result, ArrayList productDetailsList);
}
