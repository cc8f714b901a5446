/*
 * Click handler shared by two screens, picking its behaviour by action code. Actions 0 and 1 cast
 * the activity to SpinAndEarnPoint to go back or to open the network operator settings. Any other
 * value casts it to RefferAndEarnPoint to copy its referral code. The cast must match the screen
 * that built the listener, or the click throws ClassCastException.
 */
package app.ixvolix.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dravovan.ixvolix.RefferAndEarnPoint;
import com.dravovan.ixvolix.SpinAndEarnPoint;

public final class NavClickListener implements View.OnClickListener {

    public final int action;
    public final AppCompatActivity activity;

    public NavClickListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((SpinAndEarnPoint) this.activity).onBackPressed();
                return;
            case 1:
                // Opens the system network operator settings page by its action string.
                Intent intent = new Intent("android.settings.NETWORK_OPERATOR_SETTINGS");
                ((SpinAndEarnPoint) this.activity).startActivity(intent);
                return;
            default:
                RefferAndEarnPoint activity = (RefferAndEarnPoint) this.activity;
                // The code is read from the view at click time, so the copy matches what is
                // currently displayed.
                String referCode = activity.referCodeText.getText().toString();
                ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copied Text", referCode));
                Toast.makeText(activity, "\u09b0\u09c7\u09ab\u09be\u09b0 \u0995\u09cb\u09a1 \u0995\u09aa\u09bf \u09b9\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
