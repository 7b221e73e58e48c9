// Stand-in for a closed Google Analytics for Firebase internal (the dynamite measurement service): only the members this project uses.
package com.google.android.gms.measurement.internal;

import app.analytics.AppRuntime;

public class AppMeasurementDynamiteService {
    /** The runtime, null until the service is initialized. */
    public AppRuntime p;
}
