// Stand-in for TapTargetView's private on-ready callback: runs the action once the target view is measured.
package com.android.billingclient.api;

public final class u_2 implements Runnable {
    public final Runnable action;

    public u_2(Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
