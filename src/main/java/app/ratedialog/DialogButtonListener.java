/*
 * Sends clicks on the dialog's negative and neutral buttons to the owning ExitDialogFragment's
 * callback, then closes that fragment.
 */
package app.ratedialog;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    // 0 = negative button, anything else = neutral button
    public final int buttonIndex;
    public final ExitDialogFragment fragment;

    public DialogButtonListener(ExitDialogFragment exitDialogFragment, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.fragment = exitDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Both branches call the callback only when it is set and always dismiss, so a fragment
        // without a callback still closes. ExitDialogFragment passes 0 for its negative button and
        // 1 for its neutral one, and any value other than 0 takes the neutral branch.
        switch (this.buttonIndex) {
            case 0:
                ExitDialogFragment fragment = this.fragment;
                RateDialogCallback rateDialogCallback = fragment.callback;
                if (rateDialogCallback != null) {
                    rateDialogCallback.onNegativeClick();
                }
                fragment.dismiss();
                return;
            default:
                ExitDialogFragment fragment2 = this.fragment;
                RateDialogCallback rateDialogCallback2 = fragment2.callback;
                if (rateDialogCallback2 != null) {
                    rateDialogCallback2.onNeutralClick();
                }
                fragment2.dismiss();
                return;
        }
    }
}
