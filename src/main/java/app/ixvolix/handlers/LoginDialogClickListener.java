/*
 * Handles the buttons of a dialog raised on the login screen, reaching the Login activity through
 * the owner's target field. Action 0 closes the dialog and opens the help screen. Any other value
 * reloads the static device id from the system's Android ID setting before closing.
 */
package app.ixvolix.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.dravovan.ixvolix.HelpCenter;
import com.dravovan.ixvolix.Login;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {

    public final ActionClickListener owner;
    public final int action;

    public LoginDialogClickListener(ActionClickListener owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (this.action) {
            default:
                // Because the field is cleared first, a lookup that throws leaves it null rather
                // than holding the old value.
                Login.deviceId = null;
                Login.deviceId = Settings.Secure.getString(((Login) this.owner.target).getContentResolver(), "android_id");
                dialog.dismiss();
                return;
            case 0:
                dialog.dismiss();
                ((Login) owner.target).startActivity(new Intent((Login) owner.target, HelpCenter.class));
                return;
        }
    }
}
