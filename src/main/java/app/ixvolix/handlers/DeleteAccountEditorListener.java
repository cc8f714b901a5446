/*
 * Lets the Done key on the soft keyboard submit the account deletion form by clicking the
 * activity's submit button, so the keyboard and the button take the same path.
 */
package app.ixvolix.handlers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dravovan.ixvolix.DeleteAccount;

public final class DeleteAccountEditorListener implements TextView.OnEditorActionListener {
    public final DeleteAccount activity;

    public DeleteAccountEditorListener(DeleteAccount activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other actions return false, so the framework still applies its own default handling to
        // them.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.activity.submitButton.performClick();
            return true;
        } else {
            return false;
        }
    }
}
