/*
 * Closes the dialog it is attached to for any button, because the which argument is never read.
 */
package app.ixvolix.handlers;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
