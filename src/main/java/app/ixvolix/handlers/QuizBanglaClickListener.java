package app.ixvolix.handlers;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.QuizBanglaAndEarnPoint;
import com.dravovan.ixvolix.R;

import util.ViewUtils;
import ui.DelayedTaskRunnable;
import util.Cooldowns;

// OnClickListener used by QuizBanglaAndEarnPoint: action 0 goes back, action 1
// claims the earned points and any other action opens the network operator
// settings.
public final class QuizBanglaClickListener implements View.OnClickListener {
    public final  QuizBanglaAndEarnPoint activity;
    public final int action;

    public QuizBanglaClickListener(QuizBanglaAndEarnPoint activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action){
            default:
                // Open the network operator settings
                Intent intent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                activity.startActivity(intent);
                break;
            case 0:
                // Go back
                activity.onBackPressed();
                break;
            case 1:
                // Claim the earned points
                if (activity.adClicked && activity.answeredCount >= activity.totalLimit && activity.isVpnConnected) {
                    MainActivity.updateBalance(Integer.parseInt(activity.getString(R.string.quiz_bangla_claim_bonus)) + activity.tempBalance, activity);
                    activity.tempBalance=0;
                    activity.answeredCount=0;
                    activity.adClicked = false;
                    activity.currentIndex=0;
                    String unitId = activity.getString(R.string.quiz_bangla_claim_cooldown);
                    activity.setOptionsEnabled(false);
                    String fullUnitId = Cooldowns.getUnlockTime(unitId);
                    Cooldowns.saveUnlockTime(activity, fullUnitId, activity.prefName);
                    activity.handler = ViewUtils.createHandler(
                            activity.claimButton,
                            0);
                    activity.cooldownTask = new DelayedTaskRunnable(activity, 4);
                    activity.handler.post(activity.cooldownTask);
                    activity.saveProgress();
                    ViewUtils.setProgressText(
                            new StringBuilder().append(activity.answeredCount).append("/"), activity.totalLimit, activity.progressText
                    );
                    break;
                }

                if(activity.adClicked && activity.answeredCount >= activity.totalLimit && !activity.isVpnConnected){
                    Toast.makeText(activity, "ভিপিএন কানেক্ট করুন ।", Toast.LENGTH_SHORT).show();
                }

                if(activity.answeredCount < activity.totalLimit){
                    Toast.makeText(activity, "আগে টাক্স কম্পিলিট করুন", Toast.LENGTH_SHORT).show();
                }

                if(!activity.adClicked && activity.answeredCount >= activity.totalLimit){
                    Toast.makeText(activity, "আগে এডে ক্লিক করুন", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
