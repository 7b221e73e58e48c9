/*
 * Builds a borderless, transparent custom dialog whose layout, texts, buttons and feedback box are
 * all chosen by keys in the fragment's argument Bundle. The layout is chosen first, then each
 * optional key fills in and shows one view. Button clicks go through DialogButtonListener and
 * FeedbackSubmitListener, which report to the public callback field and dismiss the fragment.
 * PositiveButtonEnabler ties the positive button to the feedback text.
 */
package app.ratedialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import b1.AdSizeSpec;

import com.priveria.core.App;

import java.util.Objects;

import app.priveria.splash.IdRes;
import app.priveria.splash.LayoutRes;

public class ExitDialogFragment extends DialogFragment {
    /**
     * Assigned by the creator after construction and before show. If it stays null, every button
     * still dismisses the dialog but reports nothing.
     */
    public RateDialogCallback callback;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window feature request must happen before setContentView, which is why the window is
        // set up before any layout is chosen.
        Dialog dialog = new Dialog(requireActivity());
        // no title bar, fullscreen, transparent background
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        App application = (App) requireActivity().getApplication();
        // The arguments are read without a null check, so setArguments must be called before the
        // fragment is shown, as the shown callers do.
        Bundle arguments = getArguments();
        // An explicit "view" layout id wins. Otherwise the ad layout is used only when ads are on
        // and an "exit" key exists, and the default layout is the fallback.
        if (arguments.containsKey("view")) {
            dialog.setContentView(arguments.getInt("view"));
        } else if (application.adsEnabled && arguments.containsKey("exit")) {
            dialog.setContentView(LayoutRes.dialog_custom_ads);
            FrameLayout frameLayout = (FrameLayout) dialog.findViewById(IdRes.ad_exit_banner);
            // A View can have only one parent and addView throws if it already has one, so the
            // shared banner is detached from its last container before it moves here.
            if (application.bannerBottom.getParent() != null) {
                ((ViewGroup) application.bannerBottom.getParent()).removeView(application.bannerBottom);
            }
            // After the first run, the banner frame is resized to the BANNER spec's width and
            // height. On the first run it keeps its layout size.
            if (!application.firstRun) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
                AdSizeSpec adSizeSpec = AdSizeSpec.BANNER;
                layoutParams.height = adSizeSpec.getHeight(application.getApplicationContext());
                layoutParams.width = adSizeSpec.getWidth(application.getApplicationContext());
                frameLayout.setLayoutParams(layoutParams);
            }
            frameLayout.addView(application.bannerBottom);
        } else {
            dialog.setContentView(LayoutRes.dialog_custom);
        }
        // Each text key is optional, and a missing key leaves that view as the layout defines it.
        if (arguments.containsKey("title")) {
            ((TextView) dialog.findViewById(IdRes.title)).setText(arguments.getString("title"));
        }
        if (arguments.containsKey("message")) {
            ((TextView) dialog.findViewById(IdRes.message)).setText(getArguments().getString("message"));
        }
        if (arguments.containsKey("positiveButtonText")) {
            Button button = (Button) dialog.findViewById(IdRes.positive_button);
            button.setText(arguments.getString("positiveButtonText"));
            button.setVisibility(View.VISIBLE);
            // The listener gets the argument Bundle and the dialog so it can read the feedback box
            // on click.
            button.setOnClickListener(new FeedbackSubmitListener(this, arguments, dialog));
        }
        if (arguments.containsKey("negativeButtonText")) {
            Button button2 = (Button) dialog.findViewById(IdRes.negative_button);
            button2.setText(arguments.getString("negativeButtonText"));
            button2.setVisibility(View.VISIBLE);
            button2.setOnClickListener(new DialogButtonListener(this, 0));
        }
        if (arguments.containsKey("neutralButtonText")) {
            Button button3 = (Button) dialog.findViewById(IdRes.neutral_button);
            button3.setText(arguments.getString("neutralButtonText"));
            button3.setVisibility(View.VISIBLE);
            button3.setOnClickListener(new DialogButtonListener(this, 1));
        }
        // The "feedback" value becomes the hint, not the text. From the first edit on, the
        // positive button is enabled only while the box is non-empty.
        if (arguments.containsKey("feedback")) {
            EditText editText = (EditText) dialog.findViewById(IdRes.feedback);
            editText.setHint(getArguments().getString("feedback"));
            editText.addTextChangedListener(new PositiveButtonEnabler(dialog));
        }
        return dialog;
    }
}
