// Stand-in for a closed Google Mobile Ads SDK internal (a listening executor service): only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public interface zzgpd extends Executor {
}
