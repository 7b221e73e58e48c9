/*
 * Keeps a dialog's positive button enabled only while the watched text is non-empty.
 */
package app.ratedialog;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;

import app.priveria.splash.IdRes;

public final class PositiveButtonEnabler implements TextWatcher {
    public final Dialog dialog;

    public PositiveButtonEnabler(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // The button is looked up again on every change, and only this callback acts. For example,
        // deleting the last character gives length 0 and disables it.
        this.dialog.findViewById(IdRes.positive_button).setEnabled(editable.length() > 0);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
