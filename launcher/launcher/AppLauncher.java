/*
 * Drives the app under Robolectric the way a user would on a phone. run() boots the manifest's
 * launcher activity and then plays the steps from -Dsteps in order, settling the main looper after
 * each step and printing the screen's texts, the notifications and the latest toast. The stack,
 * shared by every method, holds the open activities: follow() pushes each activity the app starts
 * and pops the finished ones, so top() is the one on screen. settle() interleaves real sleeps with
 * looper idling, Host's service handling and a frame draw, so background threads, services and
 * animations move forward together.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part, as a phone is for the app's users: Robolectric boots the app from its
 * manifest (it creates the Application and launches the LAUNCHER activity), follows every
 * activity that the app starts, and runs the main looper. Steps come from -Dsteps, separated by
 * ';': tap:ID_OR_TEXT, touch:ID_OR_TEXT, notification:ACTION, pref:FILE:KEY=TYPE:VALUE, type:ID=TEXT, back, wait:MILLIS, shot:NAME.png. After each step it prints
 * the texts on screen; screenshots go to -Dout (target/launch by default). The stand-in radio API
 * server from stubs/ runs on 127.0.0.1 unless -Dserver=off.
 */
@RunWith(AppLauncher.HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi", shadows = {HostMediaSessions.Session.class, HostMediaSessions.Controller.class, HostMediaSessions.Transport.class})
public class AppLauncher {
    // Checked only by name through exists(), so the launcher runs whether or not this class is on
    // the classpath; both HostRunner and run() branch on it.
    static final String APP = "com.priveria.core.App";
    // Used for the launch intent, for resource id lookups in find() and for Host's manifest
    // service query.
    static final String PACKAGE = "com.priveria.core";

    /** Uses the manifest's Application, or a plain one while App is not in the build yet. */
    public static class HostRunner extends RobolectricTestRunner {
        /**
         * The class handed to Robolectric decides the config: WithoutApp inherits run() but
         * overrides the application, so the manifest's application class is not needed when it is
         * absent.
         */
        public HostRunner(Class<?> testClass) throws InitializationError {
            super(exists(APP) ? testClass : WithoutApp.class);
        }
    }

    /** Stands in while App is not in the build yet. */
    @Config(application = Application.class)
    public static class WithoutApp extends AppLauncher {
    }

    // The head of the deque is the visible activity, and entries sit in launch order, so popping a
    // finished one uncovers the activity it was started from.
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    // One Host per run keeps the services' created and stopped state across every settle() call.
    private final Host host = new Host();
    // A relative default resolves against the working directory; run() creates the directory
    // before any screenshot is written.
    private final File out = new File(System.getProperty("out", "target/launch"));
    /** The screen that each frame is drawn on. */
    private Bitmap display;

    // The whole session is one test: an exception from any step fails it and skips the remaining
    // steps.
    @Test
    public void run() throws Exception {
        out.mkdirs();
        // Registered before the activity launches, so the app finds the decoder and the navigation
        // bar from its first frame.
        Host.registerAudioDecoder();
        Host.showNavigationBar();
        // -Dpowersave=on: the phone is in battery-saver mode.
        shadowOf((android.os.PowerManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.POWER_SERVICE))
                .setIsPowerSaveMode("on".equals(System.getProperty("powersave")));
        // Services are built and their binders registered before the launch, so a bind from the
        // launcher activity's onCreate already finds one.
        host.prepareServices();
        // The stand-in servers come first, as the network does for a phone; -Dserver=off leaves them out.
        if (!"off".equals(System.getProperty("server"))) radioserver.RadioApiServer.start();
        // -Dremoteconfig=reachable: Remote Config answers, as with a network, with the app's defaults.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.reachable = "reachable".equals(System.getProperty("remoteconfig"));
        if (!exists(APP)) System.out.println("[launcher] " + APP + " is not in the build yet: a plain Application stands in.");
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity and returns
        // null when there is none.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        String launcher = launch == null ? null : launch.getComponent().getClassName();
        // With no launcher, or with its class absent, a bare Activity keeps the stack non-empty,
        // so steps and reports still have a window to work on.
        if (launcher == null || !exists(launcher)) {
            System.out.println("[launcher] The launcher activity " + launcher + " is not in the build yet.");
            stack.push(Robolectric.buildActivity(Activity.class).setup());
        } else {
            start(launch);
        }
        // 500 ms gives the new activity five 100 ms slices to post work, start services and draw
        // before the first report.
        settle(500);
        report("start");
        String steps = System.getProperty("steps", "");
        // Example: "tap:Play; wait:2000;shot:home;" splits into four pieces; the trailing empty
        // piece is skipped after trimming.
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            // Only the first ':' splits the step, so "pref:prefs_rate_app:count=int:3" gives kind
            // pref and arg "prefs_rate_app:count=int:3", while "back" gets an empty arg.
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            switch (step.contains(":") ? step.substring(0, step.indexOf(':')) : step) {
                case "tap": tap(arg); break;
                case "touch": Host.touch(find(arg)); break;
                case "notification": notificationAction(arg); break;
                case "pref": pref(arg); break;
                case "type": type(arg); break;
                case "back": back(); break;
                // The argument must parse as a long, or Long.parseLong throws and the run stops.
                case "wait": settle(Long.parseLong(arg)); break;
                case "shot": shot(arg); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            // Every step is followed by 300 ms of settling, so work posted by a click and any
            // activity it starts land before the report.
            settle(300);
            report(step);
        }
        shot("final.png");
    }

    // initialize=false loads the class without running its static initializers, so probing a name
    // never runs app code.
    static boolean exists(String name) {
        try {
            Class.forName(name, false, AppLauncher.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        // setup() runs create, start, postCreate, resume and visible, so the pushed activity is
        // laid out and on screen.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Runs the main looper for the given time, letting background threads run in real time. */
    private void settle(long millis) throws Exception {
        // Example: settle(300) runs three slices, each sleeping 100 ms of real time and then
        // advancing the looper clock by 100 ms; settle(250) also runs three, as done takes 0, 100
        // and 200; settle(0) skips the loop.
        for (long done = 0; done < millis; done += 100) {
            Thread.sleep(100);
            // Services are handled before the looper runs, so a service started in the previous
            // slice gets its start command in this one.
            host.startServices();
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            follow();
            frame();
        }
        // A final idle with no time limit runs whatever is due now, and follow() picks up
        // activities it started; no frame is drawn after it.
        host.startServices();
        ShadowLooper.idleMainLooper();
        follow();
    }

    /** Draws the screen, as the display does each frame: it lays views out and runs their animations. */
    private void frame() {
        // A decor with zero width or height has not been laid out yet, and Bitmap.createBitmap
        // rejects a zero size, so the frame is skipped.
        if (stack.isEmpty()) return;
        View decor = top().getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) return;
        // The bitmap is reused across frames and reallocated only when the window size changes.
        if (display == null || display.getWidth() != decor.getWidth() || display.getHeight() != decor.getHeight()) {
            display = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        }
        // Drawing runs the views' animation steps as a real frame would; shot() draws into its own
        // bitmap, not this one.
        decor.draw(new Canvas(display));
    }

    /** Opens each activity that the app started, and drops the finished ones. */
    private void follow() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity takes each intent off Robolectric's queue, so an intent is
        // handled once.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Intents with no explicit component, or aimed at a class outside the build, are only
            // logged and leave the stack as it is.
            if (next.getComponent() != null && exists(next.getComponent().getClassName())) {
                System.out.println("[launcher] started " + next.getComponent().getShortClassName());
                // The covered activity is paused and stopped before the new one is set up,
                // matching the platform's order of callbacks.
                if (!stack.isEmpty()) stack.peek().pause().stop();
                start(next);
            } else {
                System.out.println("[launcher] intent outside the app: " + next);
            }
        }
        // A loop, since the uncovered activity may also have called finish(); each popped one is
        // destroyed and the one below it is restarted and resumed.
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            System.out.println("[launcher] finished " + stack.peek().get().getLocalClassName());
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty()) stack.peek().restart().resume();
        }
    }

    private Activity top() {
        // An empty stack means every activity finished, so each later step that needs a window
        // stops the run here.
        if (stack.isEmpty()) throw new IllegalStateException("no activity is left: the app has closed");
        return stack.peek().get();
    }

    private View root() {
        Dialog dialog = dialog();
        // A showing dialog covers the activity, so finding and reporting look in its window first.
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The topmost dialog that is still showing: a later one dismissed uncovers an earlier one. */
    private static Dialog dialog() {
        // The list can still hold dialogs that are no longer showing, so it is scanned from the
        // newest back for one that is.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    private View find(String what) {
        // getIdentifier returns 0 for an unknown id name, which sends the search straight to
        // texts; e.g. "play" first tries the app's id play.
        int id = top().getResources().getIdentifier(what, "id", PACKAGE);
        View view = id != 0 ? root().findViewById(id) : null;
        // An id not found in the dialog is looked up in the activity, so a dialog over the
        // activity does not hide its views from id lookups.
        if (view == null && id != 0) view = top().findViewById(id);
        // Texts are tried in both windows before content descriptions, so a visible label wins
        // over a description with the same words.
        for (boolean description : new boolean[] {false, true}) {
            if (view == null) view = byText(root(), what, description);
            if (view == null) view = byText(top().getWindow().getDecorView(), what, description);
        }
        if (view == null) throw new IllegalArgumentException("no view with id or text '" + what + "'");
        return view;
    }

    /** The first shown view with that text, or with that description when description is set. */
    private static View byText(View view, String text, boolean description) {
        // Depth-first in child order; an invisible or gone view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters only, so styled or spanned text still matches a plain
        // step argument.
        if (!description && view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // String.valueOf lets a null description be compared without a null check.
        if (description && text.equals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text, description);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void tap(String what) {
        // The walk climbs to the nearest clickable ancestor, so tapping a row's label clicks the
        // row; it stops at the root, whose parent is not a View.
        View view = find(what);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // A finger's tap does nothing on a disabled view.
        if (view.isEnabled()) {
            // performClick calls the click listener directly without touch events; the touch step
            // sends real down and up events through Host.touch instead.
            view.performClick();
        } else {
            System.out.println("[launcher] '" + what + "' is disabled: not tapped");
        }
    }

    /** Presses the action with that title on a shown notification. */
    private void notificationAction(String title) throws Exception {
        // Every posted notification is searched, and the first action whose title matches is
        // pressed; what its PendingIntent starts shows up on the next settle.
        for (Notification notification : notifications().getAllNotifications()) {
            for (Notification.Action action : actions(notification)) {
                if (title.contentEquals(action.title)) {
                    action.actionIntent.send();
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no notification action '" + title + "'");
    }

    private static Notification.Action[] actions(Notification notification) {
        // An empty array lets callers loop over actions without a null check.
        return notification.actions == null ? new Notification.Action[0] : notification.actions;
    }

    private static org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE));
    }

    /**
     * Writes FILE:KEY=TYPE:VALUE (TYPE int, long, boolean or string) into the rate prompt's
     * preferences file; any other file, the subscription's among them, is refused.
     */
    private static void pref(String arg) {
        // Example: "prefs_rate_app:launches=int:5" gives file {prefs_rate_app, launches=int:5},
        // entry {launches, int:5} and value {int, 5}; the limit of 2 keeps any later ':' or '='
        // inside the value.
        String[] file = arg.split(":", 2), entry = file[1].split("=", 2), value = entry[1].split(":", 2);
        if (!"prefs_rate_app".equals(file[0])) {
            throw new IllegalArgumentException("pref writes only the rate prompt's file prefs_rate_app, not " + file[0]);
        }
        // Mode 0 is Context.MODE_PRIVATE.
        android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences(file[0], 0).edit();
        // Any type other than int, long or boolean, "string" among them, is stored as a string.
        switch (value[0]) {
            case "int": editor.putInt(entry[0], Integer.parseInt(value[1])); break;
            case "long": editor.putLong(entry[0], Long.parseLong(value[1])); break;
            case "boolean": editor.putBoolean(entry[0], Boolean.parseBoolean(value[1])); break;
            default: editor.putString(entry[0], value[1]);
        }
        // commit writes synchronously, so the app reads the new value on its next access.
        editor.commit();
    }

    private void type(String arg) {
        // The arg splits at the first '=', so "type:search=a=b" sets the text "a=b"; the view
        // found must be an EditText, or the cast throws.
        View view = find(arg.substring(0, arg.indexOf('=')));
        ((EditText) view).setText(arg.substring(arg.indexOf('=') + 1));
    }

    private void back() {
        // A showing dialog takes the back press first, as on a phone; otherwise the activity may
        // finish, and follow() then pops it.
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
    }

    private void shot(String name) throws Exception {
        // Once the app has closed there is nothing to draw, and no file is written.
        if (stack.isEmpty()) return;
        View decor = top().getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1×1, since a window not yet laid out has zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white base stands behind any transparent part of the window's background.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // The dialog has its own window, so it is composed by hand: the activity is dimmed and
            // the dialog's decor is drawn centred; e.g. a 300×200 dialog on the 540×960 screen is
            // translated by (120, 380).
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // A name without ".png" gets the extension appended, so "home" and "home.png" write the
        // same file.
        File file = new File(out, name.endsWith(".png") ? name : name + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[launcher] screenshot " + file);
    }

    private void report(String step) {
        StringBuilder texts = new StringBuilder();
        // root() is the dialog's window when one shows, so the activity's texts under it are left
        // out of the report.
        if (!stack.isEmpty()) collect(root(), texts);
        System.out.println("[launcher] after '" + step + "': "
                + (stack.isEmpty() ? "no activity" : top().getLocalClassName()) + " shows" + texts);
        // A LinkedHashSet drops identical notification lines while keeping the order they were
        // posted in.
        java.util.Set<String> shown = new java.util.LinkedHashSet<>();
        for (Notification notification : notifications().getAllNotifications()) {
            StringBuilder line = new StringBuilder().append(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
            CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (text != null) line.append(" | ").append(text);
            for (Notification.Action action : actions(notification)) {
                line.append(" [").append(action.title).append(']');
            }
            shown.add(line.toString());
        }
        for (String line : shown) System.out.println("[launcher] notification: " + line);
        // The latest toast stays the latest until another one replaces it, so the same toast is
        // printed again after later steps.
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("[launcher] latest toast: " + toast);
    }

    private static void collect(View view, StringBuilder texts) {
        // Collects the non-empty texts of visible views depth-first, each prefixed with " | ", and
        // skips hidden subtrees as byText does.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
