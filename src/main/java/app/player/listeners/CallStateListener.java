/*
 * Pauses PlayerService playback when the phone rings or a call is taken, and resumes it when the
 * line goes idle. Both pause branches set pausedByUser to FALSE and refresh the controls through
 * service.activity, which must therefore be a MainActivity. The idle branch resumes only a paused
 * player whose pause was not marked as the user's, so a pause from MediaSessionCallback.onPause,
 * which sets TRUE, stays in place after a call ends.
 */
package app.player.listeners;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.priveria.core.MainActivity;
import com.priveria.core.player.PlayerService;

/**
 * Call listener para pausar la reproducción si hay alguna llamada entrante.
 */
public final class CallStateListener extends PhoneStateListener {
    public final PlayerService service;

    public CallStateListener(PlayerService playerService) {
        this.service = playerService;
    }

    @Override
    public final void onCallStateChanged(int state, String phoneNumber) {
        PlayerService playerService = this.service;
        if (state == TelephonyManager.CALL_STATE_RINGING && playerService.player != null && playerService.isPlaying()) {
            // Marks the pause as call-caused; the IDLE check below needs FALSE here before it will
            // resume.
            playerService.pausedByUser = Boolean.FALSE;
            playerService.pause();
            MainActivity mainActivity = (MainActivity) playerService.activity;
            mainActivity.updatePlaybackControls(false, true);
            Log.i("PlayerService", "State : RING RING");
        }
        if (state == TelephonyManager.CALL_STATE_OFFHOOK && playerService.player != null && playerService.isPlaying()) {
            playerService.pausedByUser = Boolean.FALSE;
            playerService.pause();
            MainActivity mainActivity2 = (MainActivity) playerService.activity;
            mainActivity2.updatePlaybackControls(false, true);
            Log.i("PlayerService", "State : OFFHOOK");
        }
        if (state == TelephonyManager.CALL_STATE_IDLE && playerService.player != null && playerService.isPaused() && !playerService.pausedByUser.booleanValue()) {
            playerService.play();
            Log.i("PlayerService", "State : IDLE");
        }
    }
}
