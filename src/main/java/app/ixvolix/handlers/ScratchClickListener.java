/*
 * Handles the clicks of the scratch task screen, with the branch chosen by the act code fixed at
 * construction. Code 0 goes back, 1 claims the bonus once scratchCount reaches maxPoints, and any
 * other value opens the network operator settings. It reads and resets the counters, the temporary
 * balance and the ad and VPN flags held on the activity. It then starts a stored cooldown through
 * DelayedTaskRunnable with code 8.
 */
package app.ixvolix.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.ScrathAndEarnPoint;

import util.ViewUtils;
import ui.DelayedTaskRunnable;
import util.Cooldowns;

public final class ScratchClickListener implements View.OnClickListener {
   public final ScrathAndEarnPoint activity;
   /**
    * Selects the onClick branch. Values other than 0 and 1 fall to the settings branch.
    */
   public final int act;

   public ScratchClickListener(ScrathAndEarnPoint activity, int act) {
      this.act = act;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.act) {
         case 0:
            this.activity.onBackPressed();
            break;
         case 1:
            // The bonus is paid only with an ad click, scratchCount at or above maxPoints and a
            // VPN connection. The amount is the scratch_claim_bonus resource plus tempBalance, and
            // parseInt throws on a non-numeric resource.
            if (this.activity.adClicked && this.activity.scratchCount >= this.activity.maxPoints && this.activity.isVpnConnected) {
               MainActivity.updateBalance(Integer.parseInt(this.activity.getString(R.string.scratch_claim_bonus)) + this.activity.tempBalance, this.activity);
               this.activity.tempBalance = 0;
               this.activity.scratchCount = 0;
               this.activity.adClicked = false;
               String message = this.activity.getString(R.string.scratch_claim_cooldown);
               this.activity.setScratchEnabled(false);
               Cooldowns.saveUnlockTime(this.activity, Cooldowns.getUnlockTime(message), this.activity.prefName);
               // The cooldown handler comes from ViewUtils.createHandler with the action button
               // and 0, and the task is posted on it at once.
               this.activity.handler = ViewUtils.createHandler(this.activity.actionButton, 0);
               this.activity.cooldownTask = new DelayedTaskRunnable(this.activity, 8);
               this.activity.handler.post(this.activity.cooldownTask);
               this.activity.savePoints();
               ViewUtils.setProgressText(new StringBuilder("").append(this.activity.scratchCount).append("/"), this.activity.maxPoints, this.activity.pointsText);
               break;
            }

            // These checks are mutually exclusive: unfinished scratches, else no ad click, else no
            // VPN. A failed claim therefore shows exactly one toast.
            if (this.activity.adClicked && this.activity.scratchCount >= this.activity.maxPoints && !this.activity.isVpnConnected) {
               Toast.makeText(this.activity, "ভিপিএন কানেক্ট করুন ।", Toast.LENGTH_SHORT).show();
            }

            if (this.activity.scratchCount < this.activity.maxPoints) {
               Toast.makeText(this.activity, "আগে টাক্স কম্পিলিট করুন", Toast.LENGTH_SHORT).show();
            }

            if (!this.activity.adClicked && this.activity.scratchCount >= this.activity.maxPoints) {
               Toast.makeText(this.activity, "আগে এডে ক্লিক করুন", Toast.LENGTH_SHORT).show();
            }
            break;
         default:
            Intent intent = new Intent("android.settings.NETWORK_OPERATOR_SETTINGS");
            this.activity.startActivity(intent);
      }
   }
}
