package app.ixvolix.handlers;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.dravovan.ixvolix.MainActivity;

public final class VersionCheckListener implements Response.Listener<String> {

    public final MainActivity mainActivity;

    public VersionCheckListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onResponse(String version) {
        String currentVersion = "0.0.2";
        if (!version.trim().matches("\\d+(\\.\\d+)*")) {
            return; // not a version number: nothing to compare
        }
        String[] versionParts = version.trim().split("\\.");
        String[] currentVersionParts = currentVersion.split("\\.");

        int maxParts = Math.max(versionParts.length, currentVersionParts.length);

        // Compare the received version with the current one part by part
        for (int i = 0; i < maxParts; i++) {
            int versionPart = (i < versionParts.length) ? Integer.parseInt(versionParts[i]) : 0;
            int currentVersionPart = (i < currentVersionParts.length) ? Integer.parseInt(currentVersionParts[i]) : 0;

            if (versionPart < currentVersionPart) {
                break;
            } else if (versionPart > currentVersionPart) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mainActivity);
                alertDialog.setTitle("We found New Version");
                alertDialog.setCancelable(false);
                alertDialog.setMessage("For use our app you need to install the latest version");

                alertDialog.setPositiveButton("Update", new UpdateDialogClickListener(mainActivity, 0));

                AlertDialog dialog = alertDialog.create();
                dialog.show();
                break;
            }
        }
    }
}
