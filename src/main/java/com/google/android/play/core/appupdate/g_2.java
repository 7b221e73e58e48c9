package com.google.android.play.core.appupdate;

/**
 * A holder of up to three values that the app fills in place: the redirect notice (kind 25:
 * title, message, URL), the last-update check (previous date, controllers, database), and the
 * feature highlight's host (activity, drawer, navigation view, toolbar).
 */
public class g_2 {
    public Object q;
    public Object r;
    public Object s_3;
    public Object t;

    /**
     * The kind is not stored. All four fields start null, and the caller fills them.
     */
    public g_2(int kind) {
    }

    public g_2(Object activity, Object drawer, Object navigationView, Object toolbar) {
        this.q = activity;
        this.r = drawer;
        this.s_3 = navigationView;
        this.t = toolbar;
    }
}
