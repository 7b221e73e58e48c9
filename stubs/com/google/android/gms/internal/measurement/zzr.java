// Stand-in for a closed Google Analytics for Firebase internal (a receiver of events by origin and name): only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface zzr {
    void zza(String origin, String name, Bundle params);
}
