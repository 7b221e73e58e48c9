/*
 * Handles the positive button: it gathers the typed feedback when the dialog has a feedback box,
 * passes it to the fragment's callback, then dismisses.
 */
package app.ratedialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.priveria.splash.IdRes;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final Bundle arguments;
    public final Dialog dialog;
    public final ExitDialogFragment dialogFragment;

    public FeedbackSubmitListener(ExitDialogFragment exitDialogFragment, Bundle bundle, Dialog dialog) {
        this.dialogFragment = exitDialogFragment;
        this.arguments = bundle;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The Bundle is delivered even when empty. "feedback_message" is present only if the
        // dialog was built with a "feedback" argument, which lets the callback tell a plain
        // confirm from submitted text.
        if (this.arguments.containsKey("feedback")) {
            bundle.putString("feedback_message", ((EditText) this.dialog.findViewById(IdRes.feedback)).getText().toString());
        }
        ExitDialogFragment exitDialogFragment = this.dialogFragment;
        RateDialogCallback rateDialogCallback = exitDialogFragment.callback;
        if (rateDialogCallback != null) {
            rateDialogCallback.onFeedbackSubmitted(bundle);
        }
        exitDialogFragment.dismiss();
    }
}
