// Stand-in for a closed Google Mobile Ads SDK internal (receiver of a consent lookup's outcome): keeps the last result or error.
package com.google.android.gms.internal.ads;

import app.analytics.ConsentCallback;

public class zzdeo {
    public ConsentCallback result;
    public String error;

    public void zza(ConsentCallback result) {
        this.result = result;
    }

    public void zzb(String error) {
        this.error = error;
    }
}
