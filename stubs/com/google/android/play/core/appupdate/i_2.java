// Stand-in for the closed Play Core app update component: p hands out its one update manager.
package com.google.android.play.core.appupdate;

public class i_2 {
    public final Provider p;

    // The module's context is not needed: the stand-in manager asks no store.
    public i_2(h_2 module) {
        f manager = new f();
        this.p = () -> manager;
    }

    public interface Provider {
        Object zza();
    }
}
