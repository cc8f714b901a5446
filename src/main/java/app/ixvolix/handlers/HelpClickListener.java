/*
 * Click handler for the help screen's buttons, with the action code given at construction picking
 * the branch. Action 0 goes back, 1 opens the dialer with a phone number from resources, and any
 * other value opens an email composer addressed from resources.
 */
package app.ixvolix.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dravovan.ixvolix.HelpCenter;
import com.dravovan.ixvolix.R;

public final class HelpClickListener implements View.OnClickListener {

    public final int action;
    public final HelpCenter center;

    public HelpClickListener(HelpCenter center, int action) {
        this.action = action;
        this.center = center;
    }

    @Override
    public final void onClick(View view) {
        // Any action other than 0 or 1 falls through to the email branch, so an unexpected code
        // sends mail rather than doing nothing.
        switch (this.action) {
            case 0:
                this.center.onBackPressed();
                return;
            case 1:
                Context context = this.center;
                // The empty-string concatenation yields a plain String. ACTION_DIAL only fills the
                // number into the dialer, so no call permission is needed.
                String tel = "" + context.getString(R.string.admin_phone_no);
                Uri uri = Uri.parse("tel:" + tel);
                Intent dialIntent = new Intent("android.intent.action.DIAL");
                dialIntent.setData(uri);
                context.startActivity(dialIntent);
                return;
            default:
                String email = "" + this.center.getString(R.string.admin_email);
                Intent emailIntent = new Intent("android.intent.action.SENDTO");
                emailIntent.setData(Uri.parse("mailto:" + email));
                emailIntent.putExtra("android.intent.extra.SUBJECT", "Subject");
                emailIntent.putExtra("android.intent.extra.TEXT", "Body");
                // resolveActivity returns null when no installed app handles mailto. In that case
                // the click does nothing instead of throwing ActivityNotFoundException.
                if (emailIntent.resolveActivity(this.center.getPackageManager()) != null) {
                    this.center.startActivity(emailIntent);
                    return;
                }
                return;
        }
    }
}
