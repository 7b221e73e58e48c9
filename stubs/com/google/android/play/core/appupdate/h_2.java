// Stand-in for the closed Play Core module that holds the context the update manager is built with (q).
package com.google.android.play.core.appupdate;

import android.content.Context;

public class h_2 {
    public Object q;

    public h_2(Context context, int kind) {
        this.q = context;
    }

    // The app's own use of this name: the country lookup's holder (the context whose preferences
    // get the country code, and the preferences helper).
    public Context context;
    public Object preferences;

    public h_2(Context context, Object preferences) {
        this.context = context;
        this.preferences = preferences;
    }
}
