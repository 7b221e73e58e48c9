package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

/**
 * Registered by MainActivity (kind 2) for screen-off and device-idle changes while the main screen
 * exists; it records them in the log, where a stopped stream can be matched with the device going
 * to sleep.
 */
public final class StateBroadcastReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public StateBroadcastReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every action other than the idle change is logged as "Screen off", so only these two
        // actions fit this receiver.
        if (PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED.equals(intent.getAction())) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A null PowerManager is logged as not idle.
            Log.i("MainActivity.class", "Device idle mode: " + (powerManager != null && powerManager.isDeviceIdleMode()));
        } else {
            Log.i("MainActivity.class", "Screen off");
        }
    }
}
