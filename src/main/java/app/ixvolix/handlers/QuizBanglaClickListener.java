package app.ixvolix.handlers;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.QuizBanglaAndEarnPoint;

import util.ViewUtils;
import ui.DelayedTaskRunnable;
import util.Cooldowns;

// OnClickListener used by QuizBanglaAndEarnPoint: action 0 goes back, action 1
// claims the earned points and any other action opens the network operator
// settings.
public final class QuizBanglaClickListener implements View.OnClickListener {
    public final  QuizBanglaAndEarnPoint point;
    public final int action;

    public QuizBanglaClickListener(QuizBanglaAndEarnPoint point, int action) {
        this.action = action;
        this.point = point;
    }

    @Override
    public void onClick(View v) {
        switch (action){
            default:
                // Open the network operator settings
                Intent in = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                point.startActivity(in);
                break;
            case 0:
                // Go back
                point.onBackPressed();
                break;
            case 1:
                // Claim the earned points
                if (point.answered && point.correctCount >= point.totalLimit && point.premiumUser) {
                    MainActivity.updateBalance(Integer.parseInt(point.getString(2131951887)) + point.tempBalance, point);
                    point.tempBalance=0;
                    point.correctCount=0;
                    point.answered = false;
                    point.currentIndex=0;
                    String unitId = point.getString(2131951885);
                    point.setOptionsEnabled(false);
                    String fullUnitId = Cooldowns.getUnlockTime(unitId);
                    Cooldowns.saveUnlockTime(point, fullUnitId, point.prefName);
                    point.handler = ViewUtils.createHandler(
                            point.startButton,
                            0);
                    point.delayedTask = new DelayedTaskRunnable(point, 4);
                    point.handler.post(point.delayedTask);
                    point.saveProgress();
                    ViewUtils.setProgressText(
                            new StringBuilder().append(point.correctCount).append("/"), point.totalLimit, point.progressText
                    );
                    break;
                }

                if(point.answered && point.correctCount >= point.totalLimit && !point.premiumUser){
                    Toast.makeText(point, "ভিপিএন কানেক্ট করুন ।", Toast.LENGTH_SHORT).show();
                }

                if(point.correctCount < point.totalLimit){
                    Toast.makeText(point, "আগে টাক্স কম্পিলিট করুন", Toast.LENGTH_SHORT).show();
                }

                if(!point.answered && point.correctCount >= point.totalLimit){
                    Toast.makeText(point, "আগে এডে ক্লিক করুন", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
