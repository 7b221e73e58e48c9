// Stand-in for a closed Google Mobile Ads SDK internal (an ad unit's configuration): no members called.
package com.google.android.gms.internal.ads;

public final class zzbyi {
}
