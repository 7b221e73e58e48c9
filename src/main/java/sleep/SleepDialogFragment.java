package sleep;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.priveria.core.MainActivity;

import java.util.Objects;

import app.priveria.splash.IdRes;
import app.priveria.splash.LayoutRes;
import app.priveria.splash.StringRes;

/**
 * The sleep timer's dialog: its arguments are the title and sleepTime, the seconds left on a
 * running timer (0 when none runs). Accept starts the timer with the minutes chosen; cancel on a
 * running timer turns it off; any other way out leaves the drawer's switch in step with the timer.
 */
public class SleepDialogFragment extends DialogFragment {
    public MainActivity activity;

    /**
     * This sets activity for the first show, and onAttach overwrites it on every attach. The click
     * listeners read the field at click time, so they always reach the current activity.
     */
    public static SleepDialogFragment newInstance(MainActivity activity, Bundle arguments) {
        SleepDialogFragment fragment = new SleepDialogFragment();
        fragment.activity = activity;
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A dialog restored after a rotation belongs to the new activity.
        activity = (MainActivity) context;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity());
        // The title feature has to be dropped before setContentView below, because the window
        // refuses feature requests after content is set.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(LayoutRes.dialog_sleep);
        Bundle arguments = requireArguments();
        ((TextView) dialog.findViewById(IdRes.title)).setText(arguments.getString("title"));
        ((TextView) dialog.findViewById(IdRes.message)).setText(StringRes.sleep_dialog_minutos);
        NumberPicker picker = dialog.findViewById(IdRes.sleepTime);
        // The range is 1 to 120 minutes. With 61 seconds left the picker shows (61 + 59) / 60 = 2,
        // and with no timer (0) the value is clamped up to 1.
        picker.setMinValue(1);
        picker.setMaxValue(120);
        // A running timer shows its minutes left, rounded up.
        picker.setValue(Math.max(1, (arguments.getInt("sleepTime", 0) + 59) / 60));
        Button positive = dialog.findViewById(IdRes.positive_button);
        positive.setText(StringRes.sleep_dialog_aceptar);
        positive.setOnClickListener(view -> {
            activity.startSleepTimer(picker.getValue());
            dismiss();
        });
        Button negative = dialog.findViewById(IdRes.negative_button);
        negative.setText(StringRes.sleep_dialog_cancelar);
        // Opened on a running timer (the action bar's clock), cancel turns the timer off.
        negative.setOnClickListener(view -> {
            // This checks the argument the dialog was opened with, not the timer's live state. A
            // dialog opened with 0 never cancels anything.
            if (arguments.getInt("sleepTime", 0) > 0) {
                activity.cancelSleepTimer();
            }
            dismiss();
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Accept and cancel also end here through dismiss(), so the switch is synced after
        // startSleepTimer or cancelSleepTimer has run.
        activity.syncSleepSwitch();
    }
}
