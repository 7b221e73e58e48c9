/*
 * Keeps a player notification in step with a media session. Metadata changes, and most playback
 * state changes, rebuild the notification through the player manager and post it under the fixed
 * id 6969, replacing the previous one. When the session is destroyed, the manager is asked to
 * attach to the current session instead.
 */
package app.notification;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import com.priveria.core.notification.PlayerNotificationManager;

public final class SessionCallback extends MediaControllerCompat.Callback {
    public final PlayerNotificationManager playerManager;

    public SessionCallback(PlayerNotificationManager playerNotificationManager) {
        this.playerManager = playerNotificationManager;
    }

    @Override // android.support.v4.media.session.MediaControllerCompat.Callback
    public final void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) {
        PlayerNotificationManager playerNotificationManager = this.playerManager;
        Log.d("NotificationManager", "Received new metadata:" + mediaMetadataCompat);
        // Posting again under the same id updates the existing notification rather than adding a
        // second one.
        playerNotificationManager.notificationManager.notify(6969, playerNotificationManager.createNotification());
        Log.d("NotificationManager", "onMetadataChanged. Notified");
    }

    @Override // android.support.v4.media.session.MediaControllerCompat.Callback
    public final void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
        PlayerNotificationManager playerNotificationManager = this.playerManager;
        // Stored before the state check, so even a stopped, error or none state is kept on the
        // manager for later notification builds.
        playerNotificationManager.playbackState = playbackStateCompat;
        Log.d("NotificationManager", "Received new playback state:" + playbackStateCompat);
        int state = playbackStateCompat.getState();
        // For these three states the notification already posted is left as it is, not rebuilt.
        if (state == PlaybackStateCompat.STATE_STOPPED || state == PlaybackStateCompat.STATE_ERROR || state == PlaybackStateCompat.STATE_NONE) {
            return;
        }
        playerNotificationManager.notificationManager.notify(6969, playerNotificationManager.createNotification());
        Log.d("NotificationManager", "onPlaybackStateChanged. Notified");
    }

    @Override // android.support.v4.media.session.MediaControllerCompat.Callback
    public final void onSessionDestroyed() {
        Log.d("NotificationManager", "Session was destroyed, resetting to the new session token");
        try {
            // A failure here is logged and swallowed, never rethrown.
            this.playerManager.updateMediaSession();
        } catch (RuntimeException e) {
            Log.e("NotificationManager", "-could not connect media controller" + e.getMessage());
        }
    }
}
