// Stand-in for a closed Google Mobile Ads SDK internal (failure to add click signals): only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzauv extends Exception {
    public zzauv(String message) {
        super(message);
    }
}
