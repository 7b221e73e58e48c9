package com.priveria.core.player;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;

import com.priveria.core.MainActivity;
import com.priveria.core.notification.PlayerNotificationManager;
import com.priveria.core.stations.Station;
import com.priveria.core.stations.StationsViewModel;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import app.player.listeners.PlatformHostnameVerifier;
import app.player.listeners.AudioFocusHandler;
import app.player.listeners.CallStateListener;
import app.player.listeners.MediaSessionCallback;
import app.player.listeners.PlayerBinder;
import app.player.listeners.PlayerEventListener;
import app.player.listeners.PlatformTrustManager;
import app.radio.net.AppControllers;
import app.showcase.UtilData;
import okhttp3.Request;
import prefs.AppPreferences;

/**
 * Plays one station at a time with ExoPlayer and keeps its media session and notification. It
 * follows audio focus and phone calls. MainActivity binds to it through PlayerBinder; the binding
 * sets activity and stationStore (the activity's StationsViewModel), whose displayed list gives
 * next and previous.
 */
@UnstableApi
public class PlayerService extends MediaBrowserServiceCompat {
    public ExoPlayer player;
    public final PlayerEventListener playerListener = new PlayerEventListener(this);
    public MediaSessionCompat mediaSession;
    public PlayerNotificationManager notificationManager;
    public Activity activity;
    public Station station;
    public final MutableLiveData<Station> selectedStation = new MutableLiveData<>();
    public final MutableLiveData<List<Station>> stations = new MutableLiveData<>();
    public StationsViewModel stationStore;
    public final AppPreferences preferences = new AppPreferences(23);
    /**
     * This resets to 0 on play(Station) and whenever a different station starts.
     */
    public int retryCount = 0;
    public final int maxRetries = 3;
    public boolean lastPlayWhenReady = false;
    public int lastPlaybackState = 0;
    /** 0 no focus, 1 may duck, 2 focused. */
    public int audioFocus = 0;
    public boolean resumeOnFocusGain = false;
    /** True while the user's own pause holds; a call's end or focus gain does not undo it. */
    public Boolean pausedByUser = Boolean.FALSE;
    /**
     * The last state is kept so that updateSkipActions can republish it with new actions.
     */
    private int sessionState = PlaybackStateCompat.STATE_NONE;
    private boolean hasPrevious;
    private boolean hasNext;
    private final PlayerBinder binder = new PlayerBinder(this);
    private final AudioFocusHandler audioFocusHandler = new AudioFocusHandler(this);
    private final CallStateListener callStateListener = new CallStateListener(this);

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Both delegate to the platform's defaults; the verifier captures the platform one
            // before it is replaced here.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{new PlatformTrustManager()}, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new PlatformHostnameVerifier());
        } catch (GeneralSecurityException e) {
            // When this fails, the platform defaults stay in place and the service still starts.
            Log.e("PlayerService", "SSL: " + e.getMessage());
        }
        mediaSession = new MediaSessionCompat(this, "PlayerService");
        mediaSession.setCallback(new MediaSessionCallback(this));
        mediaSession.setActive(true);
        setSessionToken(mediaSession.getSessionToken());
        notificationManager = new PlayerNotificationManager(this);
        // Without READ_PHONE_STATE, listen throws SecurityException. Playback still works, but
        // calls no longer pause it.
        try {
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            Log.w("PlayerService", "Sin permiso READ_PHONE_STATE: las llamadas no pausan la radio");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service is not recreated after the system kills it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Media browser clients get the MediaBrowserService binder. Every other client,
        // MainActivity included, gets PlayerBinder.
        if (SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return binder;
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Every client gets a root, and that root has no children.
        return new BrowserRoot("root", null);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(new ArrayList<>());
    }

    @Override
    public void onDestroy() {
        // The player is released before focus is given up and the call listener is removed.
        stopPlayback();
        ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(audioFocusHandler);
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        // The receiver is registered only once the notification has gone foreground. Unregistering
        // an unregistered receiver throws IllegalArgumentException.
        if (notificationManager.foregroundStarted) {
            unregisterReceiver(notificationManager);
        }
        stopForeground(true);
        mediaSession.release();
        super.onDestroy();
    }

    /** A new play from the user: the retries start again and no user pause holds. */
    public final void play(Station newStation) {
        retryCount = 0;
        pausedByUser = Boolean.FALSE;
        playStation(newStation);
    }

    /**
     * Plays the station: its stored url is Base64; an .m3u playlist is fetched first and its
     * stream is played from app.priveria.splash.ConsentOrStreamRunnable (kind 14).
     */
    public final void playStation(Station newStation) {
        // A retry plays the same station again; another station starts its retries afresh.
        if (newStation != station) {
            // The comparison is by identity. A different Station object with the same id also
            // resets the retries.
            retryCount = 0;
        }
        station = newStation;
        // The station is saved before its stream starts, so it is remembered even if playback then
        // fails.
        preferences.saveCurrentStation(this, newStation.getId(), false);
        onStationChanged(newStation);
        // The lists mark it and the now-playing bar shows it.
        if (stationStore != null) {
            stationStore.selected.setValue(newStation);
        }
        requestAudioFocus();
        notificationManager.startNotification();
        // Trimming removes surrounding whitespace that would break the suffix check and the URL.
        String url = UtilData.decodeBase64(newStation.getUrl()).trim();
        // Locale.ROOT keeps the lowercasing independent of the device language.
        if (url.toLowerCase(Locale.ROOT).endsWith(".m3u")) {
            Request request = new Request.Builder().url(url).build();
            // The station travels with the request so that playResolved can drop an answer for a
            // station that has since been replaced.
            AppControllers.client.newCall(request).enqueue(new com.bumptech.glide.i_2(new PlaylistRequest(this::playResolved, newStation), 28));
        } else {
            startStream(url);
        }
    }

    /** The stream url resolved from a station's .m3u; a station replaced meanwhile is not played. */
    public final void playResolved(Station resolved, String url) {
        // This is an identity check. Any later playStation, even for the same id, makes the answer
        // stale.
        if (resolved == station) {
            startStream(url);
        }
    }

    /** Builds the player for the stream url of the current station. */
    public final void startStream(String url) {
        // Only one player exists at a time, and the previous one is released first.
        stopPlayback();
        player = new ExoPlayer.Builder(this).build();
        player.addListener(playerListener);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
        // This runs after setPlayWhenReady(true), so without focus the new player pauses at once.
        applyAudioFocus();
    }

    public final void play() {
        // After stopPlayback the player is null, so play rebuilds the whole stream for the current
        // station.
        if (player == null) {
            if (station != null) {
                playStation(station);
            }
            return;
        }
        requestAudioFocus();
        // The player is idle after stop() or an error, and it must be prepared again before it can
        // play.
        if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        }
        player.play();
    }

    public final void pause() {
        if (player != null) {
            // This leaves pausedByUser unchanged, so callers set it themselves.
            player.pause();
        }
    }

    public final void stop() {
        if (player != null) {
            player.stop();
        }
    }

    /** Releases the player; the listener goes first so the old player reports nothing more. */
    public final void stopPlayback() {
        if (player != null) {
            player.removeListener(playerListener);
            player.stop();
            player.release();
            player = null;
        }
    }

    public final boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public final boolean isPaused() {
        return player != null && !player.getPlayWhenReady();
    }

    public final boolean isPreparing() {
        return player != null && player.getPlaybackState() == Player.STATE_BUFFERING;
    }

    private void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(audioFocusHandler, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // Any result other than granted counts as no focus.
        audioFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ? 2 : 0;
    }

    /** Without focus the player pauses; a duck lowers the volume; full focus restores it. */
    public final void applyAudioFocus() {
        if (audioFocus == 0) {
            // This needs a non-null player. startStream calls it only after building one.
            if (player.getPlayWhenReady()) {
                player.pause();
            }
            return;
        }
        // While ducked, the volume drops to 0.2 instead of pausing.
        player.setVolume(audioFocus == 1 ? 0.2f : 1.0f);
        if (resumeOnFocusGain) {
            resumeOnFocusGain = false;
            if (!pausedByUser) {
                player.play();
            }
        }
    }

    /** Publishes the player's state to the media session and the activity's controls. */
    public final void updatePlaybackState(int state, boolean playWhenReady) {
        if (state == Player.STATE_BUFFERING) {
            sessionState = PlaybackStateCompat.STATE_BUFFERING;
        } else if (state == Player.STATE_READY) {
            sessionState = playWhenReady ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
        } else {
            sessionState = PlaybackStateCompat.STATE_STOPPED;
        }
        publishState();
        if (activity != null) {
            ((MainActivity) activity).updatePlaybackControls(state == Player.STATE_BUFFERING && playWhenReady,
                    !(playWhenReady && state == Player.STATE_READY));
        }
    }

    public final void updateSkipActions(boolean previous, boolean next) {
        hasPrevious = previous;
        hasNext = next;
        publishState();
    }

    private void publishState() {
        // Play, pause and stop are always offered, while the skip actions appear only when a
        // neighbour exists.
        long actions = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP;
        if (hasPrevious) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        }
        if (hasNext) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        }
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder().setActions(actions)
                .setState(sessionState, 0L, 1.0f, SystemClock.elapsedRealtime()).build());
    }

    /** The current station changed: its skip actions and the session's metadata follow. */
    public final void onStationChanged(Station newStation) {
        if (newStation == null) {
            return;
        }
        selectedStation.setValue(newStation);
        // The lookup is by id, so it finds the station even when the list holds a different object
        // for it.
        int index = indexOfStation(newStation.getId());
        List<Station> list = stations.getValue();
        // For a list of 3, index 0 gives previous false and next true, index 2 gives next false,
        // and -1 gives both false. size() is reached only for a found index, so the list is
        // non-null there.
        updateSkipActions(index > 0, index != -1 && index < list.size() - 1);
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, newStation.getName()).build());
    }

    /** The station's position in the current list, or -1. */
    public final int indexOfStation(int id) {
        List<Station> list = stations.getValue();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final boolean hasStations() {
        List<Station> list = stations.getValue();
        return list != null && !list.isEmpty();
    }

    /** A station missing from the list counts as both first and last, so it gets no skip. */
    public final boolean isFirstStation() {
        return station == null || indexOfStation(station.getId()) <= 0;
    }

    public final boolean isLastStation() {
        int index = station == null ? -1 : indexOfStation(station.getId());
        // When the index is not -1, the station was found, so the list is non-null.
        return index == -1 || index == stations.getValue().size() - 1;
    }
}
