// Stand-in for a closed Google Analytics for Firebase internal (its initialization parameters): only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class zzdd {
    public long zza;
    public long zzb;
    public boolean zzc;
    public Bundle zzd;
    public String zze;
}
