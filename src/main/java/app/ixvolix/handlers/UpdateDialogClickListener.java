/*
 * Dialog button handler with two modes. Mode 0 treats the host as MainActivity and opens a fixed
 * .apk download link, retrying through a chooser if no activity handles it, then finishes the
 * activity. Any other mode treats the host as a WithdrawClickListener, dismisses the dialog and
 * opens the help center from that listener's activity.
 */
package app.ixvolix.handlers;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dravovan.ixvolix.HelpCenter;
import com.dravovan.ixvolix.MainActivity;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    /**
     * Typed as Object so either host fits. Its runtime class must match the mode, or the cast in
     * onClick throws ClassCastException.
     */
    public final Object host;

    public UpdateDialogClickListener(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (mode){
            case 0:
        MainActivity mainActivity = (MainActivity) host;
        try {
            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://downloads.example/Job%20part%20time.apk")));
        } catch (ActivityNotFoundException e) {
            mainActivity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse("https://downloads.example/Job%20part%20time.apk")), null));
        }
        // finish() runs after either launch attempt, so the main screen closes even when the
        // chooser is shown.
        mainActivity.finish();
                return;

            default:
        dialogInterface.dismiss();
        WithdrawClickListener withdrawClickListener = (WithdrawClickListener) host;
        withdrawClickListener.activity.startActivity(new Intent(withdrawClickListener.activity, HelpCenter.class));

        }
    }
}
