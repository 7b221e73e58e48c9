/*
 * Receives media3 player events for PlayerService; most callbacks only call the Player.Listener
 * default or do nothing. onPlayWhenReadyChanged and onPlaybackStateChanged share the service's
 * lastPlayWhenReady and lastPlaybackState. Each forwards a (state, playWhenReady) pair to
 * updatePlaybackState only when it differs from the last pair sent, so one change seen by both
 * callbacks is reported once. onPlayerError first retries by rebuilding playback through
 * playStation, up to the service's retry limit. Past that limit it shows a warning toast and posts
 * an error form to the configured error endpoint, unless the station is geoblocked outside the
 * configured country. It then hides the activity's progress bar and sets the media session to an
 * error state.
 */
package app.player.listeners;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import app.radio.net.AppControllers;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.priveria.core.MainActivity;
import com.priveria.core.player.PlayerService;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import app.priveria.splash.IdRes;
import app.priveria.splash.LayoutRes;
import app.priveria.splash.StringRes;
import app.showcase.UtilData;

import okhttp3.FormBody;

import prefs.AppPreferences;

/**
 * Event listener del reproductor.
 */
public final class PlayerEventListener implements Player.Listener {
    /**
     * The service whose player, station, counters and session these callbacks read and write; they
     * expect its player and station to be set.
     */
    public final PlayerService service;

    public PlayerEventListener(PlayerService playerService) {
        this.service = playerService;
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    /**
     * Left empty, so loading changes are ignored; the other empty overrides in this class likewise
     * skip the interface default.
     */
    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Log.d("PlayerService", "onPlayWhenReadyChanged - " + playWhenReady);
        PlayerService playerService = this.service;
        // This callback does not carry the playback state, so it is read from the player, which
        // must not be null here.
        int playbackState = playerService.player.getPlaybackState();
        // Both values must match the last reported pair for the early return. For example, last
        // (READY, true) and now (READY, true) returns, while (BUFFERING, true) is forwarded.
        if (playerService.lastPlayWhenReady == playWhenReady && playerService.lastPlaybackState == playbackState) {
            return;
        }
        // Arguments go in (state, playWhenReady) order, the reverse of this callback's parameters.
        playerService.updatePlaybackState(playbackState, playWhenReady);
        // Stored only after the update, so the next callback of either kind compares against what
        // updatePlaybackState last received.
        playerService.lastPlayWhenReady = playWhenReady;
        playerService.lastPlaybackState = playbackState;
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // The Crashlytics custom keys are set before the pair is updated below, so they hold the
        // last reported values plus the incoming state. station must be non-null for getName.
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        PlayerService playerService = this.service;
        firebaseCrashlytics.setCustomKey("station_name", playerService.station.getName());
        firebaseCrashlytics.setCustomKey("lastReportedPlayWhenReady", playerService.lastPlayWhenReady);
        firebaseCrashlytics.setCustomKey("lastReportedPlaybackState", playerService.lastPlaybackState);
        firebaseCrashlytics.setCustomKey("player_state", state);
        boolean playWhenReady = playerService.player.getPlayWhenReady();
        // Same dedup as onPlayWhenReadyChanged, except that the incoming state is the new value
        // and playWhenReady is read from the player.
        if (playerService.lastPlayWhenReady != playWhenReady || playerService.lastPlaybackState != state) {
            playerService.updatePlaybackState(state, playWhenReady);
            playerService.lastPlayWhenReady = playWhenReady;
            playerService.lastPlaybackState = state;
        }
        // From here the state only selects a debug log; nothing below changes playback.
        if (state != Player.STATE_IDLE) {
            if (state != Player.STATE_BUFFERING) {
                if (state != Player.STATE_READY) {
                    if (state != Player.STATE_ENDED) {
                        return;
                    }
                    Log.d("PlayerService", "onPlaybackStateChanged state ended");
                    return;
                }
                Log.d("PlayerService", "onPlaybackStateChanged onPlaybackStateChanged state ready");
                return;
            }
            Log.d("PlayerService", "onPlaybackStateChanged state buffering");
            return;
        }
        Log.d("PlayerService", "onPlaybackStateChanged state idle");
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(reason);
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        PlayerService playerService = this.service;
        AppPreferences appPreferences = playerService.preferences;
        // Logs the station URL after passing it through UtilData.decodeBase64.
        Log.d("PlayerService", "@onError:" + playerService.station.getId() + "-" + playerService.station.getName() + "-" + UtilData.decodeBase64(playerService.station.getUrl()));
        int retryCount = playerService.retryCount;
        int maxRetries = playerService.maxRetries;
        // If the count starts at 0, maxRetries 2 allows rebuilds at counts 0, 1 and 2, and the
        // fourth ordinary error, at count 3, falls through to the report below.
        if (retryCount <= maxRetries) {
            int errorCode = playbackException.errorCode;
            // Falling behind the live window re-seeks to the default position and re-prepares the
            // same player, leaving retryCount unchanged.
            if (errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                playerService.player.seekToDefaultPosition();
                playerService.player.prepare();
                return;
            } else {
                // Raised before the rebuild, so any error from the new player is compared against
                // the new count.
                playerService.retryCount = retryCount + 1;
                // The listener is detached before release so the old player delivers no more
                // events here, and player is set to null before playStation runs with the same
                // station.
                playerService.player.removeListener(playerService.playerListener);
                playerService.player.release();
                playerService.player = null;
                playerService.playStation(playerService.station);
                return;
            }
        }
        // Una emisora bloqueada por país solo muestra el aviso, sin reportar el error
        errorReport:
        {
            // break errorReport leaves the block after the geoblock toast. That skips the form
            // post and the generic toast, but the progress bar and error state below are still
            // updated.
            if (playerService.station.isGeoblocked() == 1) {
                String country = appPreferences.getCountry(playerService.getApplicationContext()).trim();
                // Both strings are trimmed before comparison; a geoblocked station whose country
                // matches api_pais falls through to the normal report.
                if (!country.equals(playerService.getApplicationContext().getResources().getString(StringRes.api_pais).trim())) {
                    Log.d("Pais", appPreferences.getCountry(playerService.getApplicationContext()) + "-" + playerService.getApplicationContext().getResources().getString(StringRes.api_pais));
                    Context applicationContext = playerService.getApplicationContext();
                    String geoblockedText = playerService.getResources().getString(StringRes.geoblocked_toast);
                    // Custom-view toast: the warning layout is inflated with no parent, and its
                    // warningToast TextView shows the text.
                    View toastView = ((LayoutInflater) applicationContext.getSystemService("layout_inflater")).inflate(LayoutRes.custom_toast_warning, null);
                    ((TextView) toastView.findViewById(IdRes.warningToast)).setText(geoblockedText);
                    Toast toast = new Toast(applicationContext);
                    toast.setView(toastView);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();
                    break errorReport;
                }
            }
            StringWriter stringWriter = new StringWriter();
            // The full stack trace is captured as text for the form's stacktrace field.
            playbackException.printStackTrace(new PrintWriter(stringWriter));
            String stackTrace = stringWriter.toString();
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("id_emisora", Integer.toString(playerService.station.getId()));
            formBuilder.add("manufacturer", Build.MANUFACTURER);
            formBuilder.add("device", Build.MODEL);
            // String.valueOf turns a null exception message into the text null, so the
            // concatenation never fails on it.
            formBuilder.add("message", "4.9.493-".concat(String.valueOf(playbackException.getMessage())));
            formBuilder.add("stacktrace", stackTrace);
            formBuilder.add("api", String.valueOf(Build.VERSION.SDK_INT));
            // The form carries the station id, device maker and model, the prefixed message, the
            // stack trace and the SDK level.
            FormBody encodedForm = formBuilder.build();
            Context applicationContext2 = playerService.getApplicationContext();
            String errorText = playerService.getResources().getString(StringRes.station_error_desc);
            View errorToastView = ((LayoutInflater) applicationContext2.getSystemService("layout_inflater")).inflate(LayoutRes.custom_toast_warning, null);
            ((TextView) errorToastView.findViewById(IdRes.warningToast)).setText(errorText);
            Toast toast2 = new Toast(applicationContext2);
            toast2.setView(errorToastView);
            toast2.setGravity(Gravity.CENTER, 0, 0);
            toast2.setDuration(Toast.LENGTH_LONG);
            toast2.show();
            playerService.getApplicationContext();
            try {
                // The endpoint is api_domain/api_version/error, with both parts taken from string
                // resources; the catch below covers the resource lookup as well as the post.
                String errorUrl = playerService.getResources().getString(StringRes.api_domain) + "/" + playerService.getResources().getString(StringRes.api_version) + "/error";
                // Posted with AppControllers' log-only callback; failures while building it are only
                // logged.
                AppControllers.post(encodedForm, errorUrl);
            } catch (Exception e) {
                String message = String.valueOf(e.getMessage());
                Log.e("PlayerService", message);
            }
        }
        // Reached on every error that is not retried; service.activity must be a MainActivity that
        // has the ac_progressBar view.
        View progressBar = ((MainActivity) playerService.activity).findViewById(IdRes.ac_progressBar);
        progressBar.setVisibility(View.GONE);
        MediaSessionCompat mediaSession = playerService.mediaSession;
        // STATE_ERROR is published with position 0 and speed 1.0, timestamped with elapsedRealtime
        // as PlaybackStateCompat expects.
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_ERROR, 0L, 1.0f, SystemClock.elapsedRealtime()).build());
        Log.e("PlayerService", String.valueOf(playbackException.getMessage()));
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        Player.Listener.super.onPlayerErrorChanged(playbackException);
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public final void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public final void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    @Override
    public final void onCues(List list) {
        Player.Listener.super.onCues(list);
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }
}
