/*
 * Maps Android audio focus changes onto PlayerService.audioFocus as a level: 0 after a transient
 * or permanent loss, 1 when the loss allows ducking, and 2 on gain; other codes leave it
 * unchanged. Only a transient loss also records, in resumeOnFocusGain, whether the player was set
 * to play at that moment. After each change, applyAudioFocus is called only if the service
 * currently has a player, so the level is stored even when there is nothing to apply it to.
 */
package app.player.listeners;

import android.media.AudioManager;
import android.util.Log;

import androidx.media3.common.Player;

import com.priveria.core.player.PlayerService;

/**
 * Manejo del enfoque de audio.
 */
public final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
    public final PlayerService service;

    public AudioFocusHandler(PlayerService playerService) {
        this.service = playerService;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        Log.d("PlayerService", "onAudioFocusChange. focusChange=" + focusChange);
        boolean resume = false;
        PlayerService playerService = this.service;
        if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                if (focusChange != AudioManager.AUDIOFOCUS_LOSS) {
                    if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        playerService.audioFocus = 2;
                    }
                } else {
                    playerService.audioFocus = 0;
                }
            } else {
                playerService.audioFocus = 0;
                Player player = playerService.player;
                if (player != null && player.getPlayWhenReady()) {
                    resume = true;
                }
                playerService.resumeOnFocusGain = resume;
            }
        } else {
            playerService.audioFocus = 1;
        }
        if (playerService.player != null) {
            playerService.applyAudioFocus();
        }
    }
}
