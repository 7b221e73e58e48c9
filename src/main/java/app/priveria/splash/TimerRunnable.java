/*
 * One Runnable class serves two once-per-second loops on MainActivity, chosen by mode. Mode 0
 * posts playbackRunnable again on handler while the player is playing or preparing, and otherwise
 * lets that loop end. Any other mode counts sleepSeconds down and closes the app when it drops
 * below 1.
 */
package app.priveria.splash;

import android.os.Handler;

import com.priveria.core.MainActivity;

public final class TimerRunnable implements Runnable {

    public final int mode;
    public final MainActivity activity;

    public TimerRunnable(final MainActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                TimerRunnable playbackRunnable = activity.playbackRunnable;
                Handler handler = activity.handler;
                // Se vuelve a programar mientras se reproduce o se prepara.
                if (activity.playerService.isPlaying()) {
                    handler.postDelayed(playbackRunnable, 1000);
                } else if (activity.playerService.isPreparing()) {
                    handler.postDelayed(playbackRunnable, 1000);
                }
                break;
            default:
                handler = activity.sleepHandler;
                // Example: starting from sleepSeconds 3, the first two runs leave 2 and 1 and post
                // again. The third run reaches 0, removes any pending sleepRunnable and calls
                // cerrarAplicacion. A start value of 0 or less closes the app on the first run.
                activity.sleepSeconds -= 1;
                if (activity.sleepSeconds < 1) {
                    handler.removeCallbacks(activity.sleepRunnable);
                    activity.isPlaying = true;
                    activity.cerrarAplicacion();
                } else {
                    handler.postDelayed(activity.sleepRunnable, 1000);
                }
                break;
        }
    }
}
