/*
 * Drives the player service end to end under Robolectric. A local radio API server serves the
 * streams and keeps the requests it receives, a Host starts the app's services as the system
 * would, and tap() makes the activity select a station and bind to the service. Tests then wait on
 * service state through waitFor, which advances the main looper between polls so that posted work
 * runs. Calls, audio focus and notification actions are fed in through shadows, and the results
 * are read back from the service, the views and the notification manager. tearDown stops the
 * server and playback and clears the kept requests before the next test.
 */
package com.priveria.core.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import com.priveria.core.MainActivity;
import com.priveria.core.stations.Station;
import com.priveria.core.stations.StationsViewModel;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import com.priveria.core.notification.PlayerNotificationManager;
import launcher.Host;
import launcher.HostMediaSessions;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import app.priveria.splash.IdRes;
import radioserver.RadioApiServer;

/**
 * The HostMediaSessions session, controller and transport shadows stand in for the framework's
 * media session classes for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostMediaSessions.Session.class, HostMediaSessions.Controller.class, HostMediaSessions.Transport.class})
public class PlayerServiceTest {
    // Every stream URL points at the local server. These stations are static, so the frequency and
    // city that the first test sets on M3U stay on it for later tests in the same run.
    static final Station S1 = station(1, RadioApiServer.BASE + "/streams/1.mp3"), S2 = station(2, RadioApiServer.BASE + "/streams/2.mp3"),
            M3U = station(5, RadioApiServer.BASE + "/streams/5.m3u");
    MainActivity activity;
    PlayerService service;

    // The URL is passed Base64-encoded, URL-safe and with no line wraps. For id 2 the name is
    // "Station 2" and the image "2.png".
    static Station station(int id, String url) {
        return new Station(id, "Station " + id, Base64.encodeToString(url.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP), null, id + ".png");
    }

    // Each round checks the condition, advances the main looper by 100 ms of fake time so
    // callbacks posted from background threads run, then sleeps 20 ms of real time. The test fails
    // once 60 s of wall-clock time have passed.
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    // Advancing the fake clock by 300 ms runs anything posted or delayed within that window.
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The activity, with the list shown, taps a station; the service is created as the system would. */
    PlayerService tap(Station station, List<Station> shown) throws Exception {
        RadioApiServer.startWhenPortFree();
        Host.registerAudioDecoder();
        // A database left by an earlier test would fill the list shown over the one given here.
        app.db.DBController.instance = null;
        Host host = new Host();
        host.prepareServices();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This list is the one that previous and next step through, as the first test's skips
        // show.
        new ViewModelProvider(activity).get(StationsViewModel.class).displayedList.setValue(shown);
        activity.onStationSelected(station);
        // The executor's bind has run once a task after it has; the system creates the service before it connects.
        activity.executor.submit(() -> { }).get();
        // Services start only after the bind has been submitted, so the pending bind is delivered
        // to a service that already exists.
        host.startServices();
        waitFor("the bound service", () -> activity.playerService != null);
        // The test keeps the instance that the host created so it can read the service's state
        // directly.
        service = (PlayerService) host.service(PlayerService.class);
        return service;
    }

    // The 300 ms idle lets the action's effect reach the service and the UI before the caller
    // asserts.
    static void send(android.app.PendingIntent action) throws Exception {
        action.send();
        idle();
    }

    @After
    public void tearDown() {
        RadioApiServer.stop();
        // The service is null in tests that never call tap, such as the playlist test.
        if (service != null) service.stopPlayback();
        RadioApiServer.received.clear();
    }

    @Test
    public void tapPlaysThroughServiceAndSkipsWithinList() throws Exception {
        // The description view joins frequency and city with ", ", as asserted below.
        M3U.setFrecuencia("98.2 FM");
        M3U.setCiudad("A Coruña");
        tap(M3U, Arrays.asList(M3U, S1, S2));
        waitFor("playing the .m3u's stream", () -> service.isPlaying());
        // The .m3u was resolved to the .mp3 it lists, and a listen report was sent for id 5.
        assertTrue(RadioApiServer.received.contains("GET /streams/5.mp3"));
        assertTrue(RadioApiServer.received.contains("GET /v1/pais/es/listen/5"));
        assertEquals("98.2 FM, A Coruña", ((TextView) activity.findViewById(IdRes.station_description)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.ac_botonpause).getVisibility());
        // The notification's actions, through the media session as the phone's system carries them.
        PlayerNotificationManager notification = service.notificationManager;
        // M3U is first in the list, so previous leaves it in place. The three nexts go M3U→S1→S2
        // and then stay on S2, so neither end wraps.
        send(notification.previousIntent);
        assertEquals(M3U, service.station);
        send(notification.nextIntent);
        send(notification.nextIntent);
        send(notification.nextIntent);
        assertEquals(S2, service.station);
        // Once paused, the notification's second action reads "Reproducir".
        send(notification.pauseIntent);
        assertTrue(service.isPaused());
        assertEquals("Reproducir", shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(6969).actions[1].title.toString());
        // Previous from S2 moves to S1 and starts playing again even though playback was paused.
        send(notification.previousIntent);
        waitFor("playing the previous", () -> service.station == S1 && service.isPlaying());
        idle();
        // In the middle of the list the notification has previous, play/pause and next.
        assertEquals(3, shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(6969).actions.length);
    }

    @Test
    public void refusedStreamRetriesThenShowsErrorAndReports() throws Exception {
        // Playback threads that earlier tests left behind are listed here so the final count
        // excludes them.
        List<Thread> earlier = playbackThreads();
        // Port 1 on loopback refuses connections, so every attempt to play fails.
        tap(station(3, "http://127.0.0.1:1/none.mp3"), Arrays.asList(S1));
        waitFor("the error report", () -> RadioApiServer.received.stream().anyMatch(r -> r.startsWith("POST /v1/error id_emisora=3")));
        // The retry count stops one past maxRetries, on the attempt that gives up.
        assertEquals(service.maxRetries + 1, service.retryCount);
        assertNotNull(ShadowToast.getLatestToast());
        // All the retries together still produce only one error report.
        assertEquals(1, RadioApiServer.received.stream().filter(r -> r.startsWith("POST /v1/error")).count());
        // Each retry releases the player that it drops: only the last one's playback thread is left.
        waitFor("the dropped players released", () -> playbackThreads().stream().filter(t -> !earlier.contains(t)).count() == 1);
    }

    // Finds live threads named "ExoPlayer:Playback". A thread with that name stays alive until its
    // player is released.
    static List<Thread> playbackThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("ExoPlayer:Playback")).collect(Collectors.toList());
    }

    @Test
    public void callAndFocusPauseAndResumeOnlyWhatTheyPaused() throws Exception {
        tap(S1, Arrays.asList(S1, S2));
        waitFor("playing", () -> service.isPlaying());
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call pauses playback, and the call's end resumes it because the call caused
        // the pause.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        waitFor("the call's pause", () -> service.isPaused());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        waitFor("the call's end resumes", () -> service.isPlaying());
        // A pause made by the user must outlast a later call: after offhook and idle, playback
        // stays paused.
        activity.findViewById(IdRes.ac_botonpause).performClick();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle();
        assertTrue(service.isPaused());
        activity.findViewById(IdRes.ac_botonplay).performClick();
        waitFor("playing again", () -> service.isPlaying());

        // This listener comes from the last audio focus request that the service made.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        // A duckable loss lowers the volume to 0.2 and keeps playing. A transient loss clears
        // playWhenReady. A gain restores volume 1 and resumes.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.2f, service.player.getVolume(), 0.001f);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(service.player.getPlayWhenReady());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, service.player.getVolume(), 0.001f);
        waitFor("playing after focus gain", () -> service.isPlaying());
    }

    @Test
    public void m3uResolvesToItsFirstHttpLine() throws Exception {
        // A one-element array lets the callback lambda store the URL it is given.
        String[] played = new String[1];
        for (String[] c : new String[][]{{"#EXTM3U\n\n#EXTINF:-1,http://title\n rtsp://x\n  http://a/b.mp3 \nhttp://c\n", "http://a/b.mp3"},
                {"#EXTM3U\nrtsp://x\n", null}}) {
            played[0] = null;
            Request request = new Request.Builder().url("http://127.0.0.1/5.m3u").build();
            Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(c[0], MediaType.get("audio/x-mpegurl"))).build();
            // The response is handed straight to onResponse, so nothing goes over the network. The
            // call object is only created and never executed.
            new com.bumptech.glide.i_2(new PlaylistRequest((s, url) -> played[0] = url, M3U), 28).onResponse(new OkHttpClient().newCall(request), response);
            // Idling runs anything that the response handling posted to the main thread before the
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[1], played[0]);
        }
    }
}
