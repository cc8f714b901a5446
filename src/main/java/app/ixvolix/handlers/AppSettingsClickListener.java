/*
 * Dialog button handler that sends the user to the system details page of this app. The clicked
 * button index is not read, so every button bound to it does the same thing.
 */
package app.ixvolix.handlers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dravovan.ixvolix.MainActivity;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public AppSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Context context = this.activity;
        // Open this app's system settings page
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The settings screen picks its target app from a "package:" URI built from the running
        // package name.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }
}
