// Stand-in for a closed Google Analytics for Firebase internal (whether this client may upload): only the members this project calls.
package com.google.android.gms.internal.measurement;

public enum zzin {
    CLIENT_UPLOAD_ELIGIBLE,
    MISSING_JOB_SCHEDULER
}
