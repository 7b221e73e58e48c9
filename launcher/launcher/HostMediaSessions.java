/*
 * Shadows MediaSession, MediaController and its TransportControls so that a session and its
 * controllers talk to each other in process. Two static lists, shared by the shadows, record each
 * session that has set state or metadata and each controller constructed. The session setters call
 * the real method and then push the value into every controller with the same token, firing its
 * callbacks. Transport finds the controller's session by token and calls the session's callback
 * stub by reflection with the app's package, pid and uid. The resetter clears both lists together
 * with Robolectric's own session state.
 */
package launcher;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Process;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The phone's media session service, which Robolectric leaves out: a controller's commands reach
 * the session's callback, and the session's state and metadata reach each controller's callbacks.
 */
public final class HostMediaSessions {
    /**
     * A session joins only on its first setPlaybackState or setMetadata, so a command sent before
     * that reaches no session.
     */
    static final List<MediaSession> sessions = new ArrayList<>();
    static final List<MediaController> controllers = new ArrayList<>();

    private HostMediaSessions() {
    }

    /** Keeps each session that has set its state, and hands its state and metadata on to its controllers. */
    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        @RealObject private MediaSession session;

        /**
         * Robolectric calls this between runs, so sessions and controllers from one run never
         * receive another run's updates.
         */
        @Resetter
        public static void reset() {
            ShadowMediaSession.reset();
            sessions.clear();
            controllers.clear();
        }

        @Implementation
        protected void setPlaybackState(PlaybackState state) {
            // The contains check lists each session once, however often it updates.
            if (!sessions.contains(session)) sessions.add(session);
            // The @Direct call runs the real MediaSession method, so the session keeps its own
            // state without going back into this shadow.
            reflector(SessionReflector.class, session).setPlaybackState(state);
            // Controllers are matched by token, so a controller built for another session receives
            // nothing.
            for (MediaController controller : controllers(session.getSessionToken())) {
                ShadowMediaController shadow = Shadow.extract(controller);
                // The shadow's stored state is set before the callback fires, so a callback that
                // reads getPlaybackState() sees the new value.
                shadow.setPlaybackState(state);
                shadow.executeOnPlaybackStateChanged(state);
            }
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            if (!sessions.contains(session)) sessions.add(session);
            reflector(SessionReflector.class, session).setMetadata(metadata);
            for (MediaController controller : controllers(session.getSessionToken())) {
                ShadowMediaController shadow = Shadow.extract(controller);
                shadow.setMetadata(metadata);
                shadow.executeOnMetadataChanged(metadata);
            }
        }
    }

    /** Keeps each controller. */
    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        @RealObject private MediaController controller;

        @Override
        protected void __constructor__(Context context, MediaSession.Token token) {
            // The parent constructor runs first, so the controller's token is in place before it
            // is listed.
            super.__constructor__(context, token);
            controllers.add(controller);
        }
    }

    /** A controller's commands, delivered to its session as the system delivers them. */
    @Implements(MediaController.TransportControls.class)
    public static class Transport {
        @RealObject private MediaController.TransportControls controls;

        /**
         * Only these four commands are delivered to the session.
         */
        @Implementation
        protected void play() {
            send("onPlay");
        }

        @Implementation
        protected void pause() {
            send("onPause");
        }

        @Implementation
        protected void skipToNext() {
            send("onNext");
        }

        @Implementation
        protected void skipToPrevious() {
            send("onPrevious");
        }

        private void send(String command) {
            try {
                // this$0 holds the TransportControls' enclosing MediaController, whose token
                // identifies the target session.
                java.lang.reflect.Field outer = controls.getClass().getDeclaredField("this$0");
                outer.setAccessible(true);
                MediaController controller = (MediaController) outer.get(controls);
                for (MediaSession session : sessions) {
                    if (!session.getSessionToken().equals(controller.getSessionToken())) continue;
                    // The session's callback stub takes the caller's package, pid and uid with
                    // each command, so the command arrives as if sent from another process of this
                    // app.
                    java.lang.reflect.Field stub = MediaSession.class.getDeclaredField("mCbStub");
                    stub.setAccessible(true);
                    Object callback = stub.get(session);
                    callback.getClass().getMethod(command, String.class, int.class, int.class)
                            .invoke(callback, org.robolectric.RuntimeEnvironment.getApplication().getPackageName(), Process.myPid(), Process.myUid());
                }
            } catch (ReflectiveOperationException e) {
                // Any reflective failure is rethrown unchecked, so a failed command stops the run
                // instead of being lost.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Matches by token equality, so several controllers for one session all receive its updates.
     */
    private static List<MediaController> controllers(MediaSession.Token token) {
        List<MediaController> found = new ArrayList<>();
        for (MediaController controller : controllers) {
            if (token.equals(controller.getSessionToken())) found.add(controller);
        }
        return found;
    }

    /**
     * Gives access to MediaSession's real setters from inside the shadow.
     */
    @ForType(MediaSession.class)
    interface SessionReflector {
        @Direct
        void setPlaybackState(PlaybackState state);

        @Direct
        void setMetadata(MediaMetadata metadata);
    }
}
