// Stand-in for a closed Google Mobile Ads SDK internal (a dependency handed to the request handler): no members called.
package com.google.android.gms.internal.ads;

public class zzfjv {
}
