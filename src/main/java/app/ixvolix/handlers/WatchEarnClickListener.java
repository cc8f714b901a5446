/*
 * Click handler for the watch-and-earn screen, with the mode fixed at construction. Mode 0 rolls a
 * reward and shows a reward dialog, mode 1 acts as back, and mode 2 pays out a finished session
 * and starts a cooldown. Any other mode opens the operator network settings. All state it reads
 * and writes lives in fields of the WatchAndEarnPoint activity, so the counters, flags and handler
 * are shared with that screen.
 */
package app.ixvolix.handlers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.WatchAndEarnPoint;

import ui.DelayedTaskRunnable;
import util.Cooldowns;

public final class WatchEarnClickListener implements View.OnClickListener {
    public final int mode;
    public final WatchAndEarnPoint activity;
    public WatchEarnClickListener(WatchAndEarnPoint watchAndEarnPoint, int mode) {
        this.mode = mode;
        this.activity = watchAndEarnPoint;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        switch (mode){
            case 0:
                // Larger reward when connected
                if (activity.isVpnConnected) {
                    // nextInt(11) gives 0 to 10, so the reward is 20 to 30 points. Without the
                    // flag it is a flat 5.
                    activity.rewardPoints = activity.random.nextInt(11) + 20;
                } else {
                    activity.rewardPoints = 5;
                }
                Dialog dialog = new Dialog(activity);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_reward);
                ImageView rewardImage = dialog.findViewById(R.id.dialogImage);
                TextView rewardText = dialog.findViewById(R.id.dialogText);
                Button claimButton = dialog.findViewById(R.id.d__ok);
                rewardImage.setImageResource(R.drawable.ic_reward);
                // Once watchedCount reaches maxCount, the dialog shows the limit message and
                // launcher icon instead of the amount, even though rewardPoints was already rolled
                // above.
                if (activity.watchedCount < activity.maxCount) {
                    rewardText.setText("আপনি জিতেছেন " + activity.rewardPoints + " পয়েন্ট !!");
                } else {
                    rewardImage.setImageResource(R.mipmap.ic_launcher);
                    rewardText.setText(activity.getString(R.string.task_limit_reached_message));
                }
                claimButton.setText("ক্লেইম");
                // setCancelable(false) stops back presses and outside touches from closing the
                // dialog, so leaving it goes through the claim button's ActionClickListener (mode
                // 8), which is given this listener and the dialog.
                claimButton.setOnClickListener(new ActionClickListener(8, this, dialog));
                dialog.show();
                return;

            case 1:
                activity.onBackPressed();
                return;

            case 2:
        if (activity.adClicked && activity.watchedCount >= activity.maxCount && activity.isVpnConnected) {
            // The payout is the click_point string resource parsed as an int, plus the points
            // gathered in tempBalance. For example, "10" plus 35 gives 45. A non-numeric resource
            // throws NumberFormatException.
            int points = Integer.parseInt(activity.getString(R.string.click_point)) + activity.tempBalance;
            MainActivity.updateBalance(points, activity);
            // Counters and the ad flag are reset before saveProgress below, so the saved state
            // starts a new round.
            activity.tempBalance = 0;
            activity.watchedCount = 0;
            activity.adClicked = false;
            String nextClickTime = activity.getString(R.string.next_click_time);
            // next click timer
            activity.setNextButtonClickable(false);
            // The unlock time is derived from the next_click_time resource and stored under
            // prefName, and a new Handler then runs the cooldown runnable.
            final String unlockTime = Cooldowns.getUnlockTime(nextClickTime);
            Cooldowns.saveUnlockTime(activity, unlockTime, activity.prefName);
            activity.handler = new Handler();
            activity.cooldownTask = new DelayedTaskRunnable(activity, 10);
            activity.handler.post(activity.cooldownTask);
            activity.saveProgress();
            // Shows the reset counter, for example "0/20" when maxCount is 20.
            activity.counterText.setText(activity.watchedCount + "/" + activity.maxCount);
            return;
        }

                // When the payout branch is not taken, exactly one toast shows. Below the maximum
                // only the finish-task message appears. At the maximum, the connect message
                // appears if an ad was clicked, and the click-an-ad message appears if not.
                if (activity.adClicked && activity.watchedCount >= activity.maxCount && !activity.isVpnConnected) {
                    Toast.makeText(activity, "ভিপিএন কানেক্ট করুন ।", Toast.LENGTH_SHORT).show();
                }
                if (activity.watchedCount < activity.maxCount) {
                    Toast.makeText(activity, "আগে টাক্স কম্পিলিট করুন", Toast.LENGTH_SHORT).show();
                }
                if (!activity.adClicked && activity.watchedCount >= activity.maxCount) {
                    Toast.makeText(activity, "আগে এডে ক্লিক করুন", Toast.LENGTH_SHORT).show();
                }
                return;

            default:
                // The default covers mode 3 and any other value.
                Intent intent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                activity.startActivity(intent);
                return;
        }
    }
}
