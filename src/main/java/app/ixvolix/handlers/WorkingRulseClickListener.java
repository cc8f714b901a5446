package app.ixvolix.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.WorkingRulse;

// OnClickListener used by WorkingRulse: action 0 opens the TurboVPN store page,
// action 1 opens the link from a string resource, any other action goes back.
public final class WorkingRulseClickListener implements View.OnClickListener {
    public final WorkingRulse rulse;
    public final int action;

    public WorkingRulseClickListener(WorkingRulse rulse, int action) {
        this.action = action;
        this.rulse = rulse;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            default:
                // Go back
                rulse.onBackPressed();
                break;

            case 0:
                // TurboVPN link
                Uri vpnUri = Uri.parse("https://play.google.com/store/apps/details?id=free.vpn.unblock.proxy.turbovpn");
                Intent vpnIntent = new Intent(Intent.ACTION_VIEW, vpnUri);
                rulse.startActivity(vpnIntent);
                break;

            case 1:
                // Link from a string resource
                Uri intentUri = Uri.parse(rulse.getString(R.string.contact_url));
                rulse.startActivity(new Intent(Intent.ACTION_VIEW, intentUri));
                break;
        }
    }
}
