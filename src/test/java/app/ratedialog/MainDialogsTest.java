/*
 * Drives MainActivity under Robolectric, with a local radio API server whose received list records
 * each request line. Dialog fragments are found by tag ("Salir", "Like", "Rate") after the main
 * looper is idled. play() writes the counters in "prefs_rate_app" before each playStation, so the
 * like prompt's play and day thresholds can be reached directly. Posts reach the server off the
 * main thread, so await() polls the received list while idling the looper.
 */
package app.ratedialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.priveria.core.MainActivity;
import com.priveria.core.stations.Station;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.priveria.splash.IdRes;
import radioserver.RadioApiServer;

/** The exit dialog and the like / rate / feedback prompt of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainDialogsTest {
    private MainActivity main;
    private SharedPreferences rate;

    @Before
    public void setUp() throws Exception {
        // The server starts before the activity is built, so requests made during setup reach it.
        // The received list is cleared so each test sees only its own requests.
        RadioApiServer.startWhenPortFree();
        RadioApiServer.received.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        rate = main.getSharedPreferences("prefs_rate_app", 0);
    }

    @After
    public void tearDown() {
        // Stopping the server after each test frees the port for the next setUp.
        RadioApiServer.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 times with 25 ms sleeps, about 5 s, idling the main looper each round
        // so posted callbacks run. The final assert fails if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    private Dialog dialog(String tag) {
        // Idling first commits any pending fragment transaction before the lookup.
        ShadowLooper.idleMainLooper();
        DialogFragment fragment = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null both when no fragment has the tag and when one is found but no longer
        // added, so assertNull also covers a dismissed dialog.
        return fragment == null || !fragment.isAdded() ? null : fragment.getDialog();
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Plays a station after `before` counted plays, the first one `days` days ago. */
    private void play(long before, int days) {
        // Each call overwrites the counters. For example, play(34, 3) stores 34 earlier plays and
        // a first launch 3 days ago, so the playStation below is the 35th play. Version code 1
        // keeps the counters; versionUpgradeClearsTheCounters shows that a stored 0 resets them.
        rate.edit().putInt("pref_app_version_code", 1).putLong("launch_count", before)
                .putLong("date_firstlaunch", System.currentTimeMillis() - days * DateUtils.DAY_IN_MILLIS).commit();
        main.playStation(new Station(1, "Onda Costera", "aHR0cDovLzEyNy4wLjAuMTo4NzY1L3N0cmVhbQ==", null, "1.png"));
    }

    @Test
    public void backOpensTheExitDialogStayKeepsTheAppExitClosesIt() {
        main.getOnBackPressedDispatcher().onBackPressed();
        Dialog exit = dialog("Salir");
        // Visibility 0 is View.VISIBLE: all three buttons of the exit dialog must show.
        for (int id : new int[]{IdRes.positive_button, IdRes.negative_button, IdRes.neutral_button}) {
            assertEquals(0, exit.findViewById(id).getVisibility());
        }
        // The negative button keeps the app open, and the positive one below finishes it.
        click(exit, IdRes.negative_button);
        assertNull(dialog("Salir"));
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        click(dialog("Salir"), IdRes.positive_button);
        assertTrue(main.isFinishing());
    }

    @Test
    public void likePromptNeeds35PlaysAnd3DaysAndYesPostsTheLikeThenNeverStopsIt() throws Exception {
        // The 34th play after 3 days shows no prompt, and the 35th after only 2 days shows none
        // either. Only play(34, 3) meets both 35 plays and 3 days.
        play(33, 3);
        assertNull(dialog("Like"));
        play(34, 2);
        assertNull(dialog("Like"));
        play(34, 3);
        click(dialog("Like"), IdRes.positive_button);
        String uuid = main.getSharedPreferences("PriveRia", 0).getString("UUID", null);
        await(() -> RadioApiServer.received.stream().anyMatch(r -> r.startsWith("POST /v1/pais/es/like ")));
        String like = RadioApiServer.received.stream().filter(r -> r.startsWith("POST /v1/pais/es/like ")).findFirst().get();
        // The request line must carry the device UUID stored in the app's preferences, followed by
        // the country and device fields.
        assertTrue(like, like.contains("deviceId=" + uuid + "&pais=es&device="));
        assertTrue(like, like.contains("&app_version=1.0&api_level=") && like.endsWith("&liked=1"));
        // The rate dialog follows; "never" stops the prompt and the counting.
        click(dialog("Rate"), IdRes.negative_button);
        // After "never", even 40 earlier plays over 9 days bring neither dialog. launch_count also
        // stays at the 40 that play() wrote, so counting has stopped.
        play(40, 9);
        assertNull(dialog("Rate"));
        assertNull(dialog("Like"));
        assertEquals(40, rate.getLong("launch_count", 0));
    }

    @Test
    public void versionUpgradeClearsTheCounters() {
        // dont_show_again is set first to show that the upgrade path clears it as well.
        rate.edit().putBoolean("dont_show_again", true).commit();
        play(34, 3);
        // Storing version code 0 instead of the 1 that play() wrote makes the next play count as
        // an upgrade. The count restarts at 1 and no prompt shows, despite 34 plays and 3 days.
        rate.edit().putInt("pref_app_version_code", 0).commit();
        main.playStation(new Station(1, "Onda Costera", "aHR0cDovLzEyNy4wLjAuMTo4NzY1L3N0cmVhbQ==", null, "1.png"));
        assertNull(dialog("Like"));
        assertEquals(1, rate.getLong("launch_count", 0));
        assertFalse(rate.getBoolean("dont_show_again", false));
    }

    @Test
    public void noLeadsToFeedbackWhoseSendFollowsTheTextAndPostsIt() throws Exception {
        play(34, 3);
        // Answering no must bring up the feedback form, which is found under the same "Like" tag.
        click(dialog("Like"), IdRes.negative_button);
        Dialog feedback = dialog("Like");
        EditText text = feedback.findViewById(IdRes.feedback);
        // The send button must follow the text: disabled while it is empty, enabled once text is
        // typed, disabled again when the text is cleared.
        assertFalse(feedback.findViewById(IdRes.positive_button).isEnabled());
        text.setText("Falta una emisora");
        assertTrue(feedback.findViewById(IdRes.positive_button).isEnabled());
        text.setText("");
        assertFalse(feedback.findViewById(IdRes.positive_button).isEnabled());
        text.setText("Falta una emisora");
        click(feedback, IdRes.positive_button);
        String uuid = main.getSharedPreferences("PriveRia", 0).getString("UUID", null);
        // The feedback post must carry the typed text as description. The earlier no must also
        // have been posted as a like with liked=0.
        await(() -> RadioApiServer.received.contains("POST /v1/pais/es/feedback deviceId=" + uuid + "&description=Falta una emisora"));
        assertTrue(RadioApiServer.received.stream().anyMatch(r -> r.startsWith("POST /v1/pais/es/like ") && r.endsWith("&liked=0")));
    }
}
