/*
 * Closes the dialog it holds when the view is tapped. Every kind value, including unlisted ones,
 * does the same dismiss, so kind has no effect on behaviour.
 */
package app.ixvolix.handlers;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                this.dialog.dismiss();
                return;
            }
            case 1: {
                this.dialog.dismiss();
                return;
            }
            default: {
                this.dialog.dismiss();
            }
        }
    }
}
