// Stand-in for the Mobile Ads SDK's initialisation task: runs the settings manager's initialisation on an executor thread.
package k1;

public final class r2_2 implements Runnable {
    public final t2_2 settingsManager;
    public final int kind;

    public r2_2(t2_2 settingsManager, int kind) {
        this.settingsManager = settingsManager;
        this.kind = kind;
    }

    @Override
    public void run() {
        settingsManager.c();
    }
}
