/*
 * Receives ExitDialogFragment's positive (with result Bundle), negative and neutral outcomes.
 */
package app.ratedialog;

import android.os.Bundle;

public interface RateDialogCallback {
    void onFeedbackSubmitted(Bundle bundle);

    void onNegativeClick();

    void onNeutralClick();
}
