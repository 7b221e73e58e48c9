// Stand-in for a closed Google Mobile Ads SDK internal (one collected signal result): no members called.
package com.google.android.gms.internal.ads;

public class zzdnx {
}
