// Stand-in for a closed Google Mobile Ads SDK internal (shared ad-size support instance): no members called.
package com.google.android.gms.internal.ads;

public final class zzfro {
}
