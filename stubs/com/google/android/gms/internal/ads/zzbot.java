// Stand-in for a closed Google Mobile Ads SDK internal (the mediation adapter creator): no adapters.
package com.google.android.gms.internal.ads;

public final class zzbot {
}
