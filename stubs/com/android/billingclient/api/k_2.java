// Stand-in for the closed Play Billing subscription offer: a base plan id, c its pricing phases.
package com.android.billingclient.api;

import java.util.ArrayList;

public class k_2 {
    public String a;
    public PricingPhases c;

    // The offer's pricing phases: a the list of j_2.
    public static class PricingPhases {
        public ArrayList a;
    }
}
