/*
 * TimerTask that does no work on the timer thread itself; each run posts a new
 * AppJobRunnable(this, 15) to the activity's UI thread.
 */
package app.priveria.splash;

import com.priveria.core.SplashActivity;

import java.util.TimerTask;

public final class SplashTimerTask extends TimerTask {
    public final SplashActivity activity;

    public SplashTimerTask(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new AppJobRunnable(this, 15));
    }
}
