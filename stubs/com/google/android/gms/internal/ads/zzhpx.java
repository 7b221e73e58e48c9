// Stand-in for a closed Google Mobile Ads SDK internal (a factory-made value provider): only the members this project calls.
package com.google.android.gms.internal.ads;

public interface zzhpx extends zzhqg {
}
