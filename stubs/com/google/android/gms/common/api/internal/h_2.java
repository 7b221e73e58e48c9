// Stand-in for a closed Google Play services internal (the API manager: the state of each connected API by its key): only the members this project calls.
package com.google.android.gms.common.api.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class h_2 {
    public final Map y = new ConcurrentHashMap();
}
