/*
 * Tests the sleep timer. The countdown case borrows PlayerServiceTest's tap to get a playing
 * service, and the other case drives a bare MainActivity through the switch, the "Sleep" dialog
 * and a state save and restore. Time passes only as the test advances the Robolectric main looper,
 * so a one-minute timer is checked just before and just after the 60 s mark.
 */
package com.priveria.core.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import com.priveria.core.MainActivity;
import java.time.Duration;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import app.priveria.splash.IdRes;

@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {
    /**
     * The borrowed instance owns the server, the activity and the service that tap sets up, so
     * tearDown delegates to it to stop them.
     */
    final PlayerServiceTest playing = new PlayerServiceTest();

    @After
    public void tearDown() {
        playing.tearDown();
    }

    @Test
    public void countdownAtZeroStopsPlaybackAndFinishes() throws Exception {
        PlayerService service = playing.tap(PlayerServiceTest.S1, Arrays.asList(PlayerServiceTest.S1));
        MainActivity activity = playing.activity;
        PlayerServiceTest.waitFor("playing", () -> service.isPlaying());
        activity.startSleepTimer(1);
        // After 59 s of the one-minute timer the player and activity remain. After 61 s the player
        // is null and the activity is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertNotNull(service.player);
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(service.player);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchOffCancelsClockResetsAtOneSpeedAndCancelsAndRotationKeepsWholeMinutes() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Turning the switch on opens the dialog. Its negative button cancels, which turns the
        // switch back off.
        main.sleepSwitch.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        clickInSleepDialog(main, IdRes.negative_button);
        assertFalse(main.sleepSwitch.isChecked());

        // Turning the switch off while a two-minute timer runs removes the pending runnable and
        // zeroes the seconds.
        main.startSleepTimer(2);
        main.sleepSwitch.setChecked(false);
        assertFalse(main.sleepHandler.hasCallbacks(main.sleepRunnable));
        assertEquals(0, main.sleepSeconds);

        // Opening the dialog from the menu during a running timer and pressing positive keeps it
        // going. 120 s minus 30 s of looper time leaves 90.
        main.startSleepTimer(2);
        shadowOf(main).clickMenuItem(IdRes.menu_sleep);
        clickInSleepDialog(main, IdRes.positive_button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(90, main.sleepSeconds);
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        // The restored activity keeps only whole minutes: 90 s comes back as 60, with the switch
        // on.
        assertEquals(60, restored.sleepSeconds);
        assertTrue(restored.sleepSwitch.isChecked());

        shadowOf(restored).clickMenuItem(IdRes.menu_sleep);
        // Negative in the restored activity's dialog clears the active flag, the switch and the
        // pending runnable.
        clickInSleepDialog(restored, IdRes.negative_button);
        assertFalse(restored.sleepActive);
        assertFalse(restored.sleepSwitch.isChecked());
        assertFalse(restored.sleepHandler.hasCallbacks(restored.sleepRunnable));
    }

    /**
     * Idling first lets the dialog fragment's transaction commit so it can be found by tag. Idling
     * after lets the click's effects land.
     */
    private static void clickInSleepDialog(MainActivity main, int button) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Sleep");
        dialog.getDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
