// Stand-in for a closed Google Mobile Ads SDK internal (a response value): only the type this project names.
package com.google.android.gms.internal.ads;

public class zzapq {
}
