// Stand-in for a closed Google Play services internal (a notification handed to a held listener): only the members this project calls.
package com.google.android.gms.common.api.internal;

public interface m_2 {
    void notifyListener(Object listener);

    void onNotifyListenerFailed();
}
