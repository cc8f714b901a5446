/*
 * Reacts to the outcome of a permission request; only kind 2 does anything, and only on a denial.
 * For a denial it builds an AlertDialog on the host with a button that opens the app's settings
 * and a button that dismisses the dialog. A grant, and any other kind, return with no effect. For
 * kind 2 the host must be a MainActivity, or the cast throws ClassCastException.
 */
package common;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import app.ixvolix.handlers.AppSettingsClickListener;
import app.ixvolix.handlers.DismissDialogListener;

import com.dravovan.ixvolix.MainActivity;

// Result of a permission request; code 2: the notification permission asked by MainActivity.
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final Object host;

    public PermissionResultCallback(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        switch (this.kind) {
            case 2:
                // granted is unboxed here, so a null result would throw NullPointerException.
                if (!granted) {
                    // Denied: offer the app's settings page, where notifications can be turned on
                    MainActivity activity = (MainActivity) this.host;
                    // The dialog is created and shown at once, on the activity passed as host.
                    new AlertDialog.Builder(activity)
                            .setTitle("নোটিফিকেশন বন্ধ আছে")
                            .setMessage("নতুন নোটিশ ও আপডেট পেতে সেটিংস থেকে নোটিফিকেশন চালু করুন।")
                            .setPositiveButton("সেটিংস", new AppSettingsClickListener(activity))
                            .setNegativeButton("না", new DismissDialogListener())
                            .create().show();
                }
                return;
        }
    }
}
