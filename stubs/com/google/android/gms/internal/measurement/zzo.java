// Stand-in for a closed Google Analytics for Firebase internal (looks up one value of a keyed config): only the member this project calls.
package com.google.android.gms.internal.measurement;

public interface zzo {
    String zza(String key);
}
