package app.ixvolix.handlers;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.QuizMathAndEarnPoint;
import com.dravovan.ixvolix.R;

import util.ViewUtils;
import util.Cooldowns;
import ui.DelayedTaskRunnable;

public final class QuizMathClickListener implements View.OnClickListener {
    public final int action;
    public final QuizMathAndEarnPoint quizActivity;

    public QuizMathClickListener(QuizMathAndEarnPoint activity, int action) {
        this.action = action;
        this.quizActivity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                this.quizActivity.onBackPressed();
                break;
            case 1:
                QuizMathAndEarnPoint mathActivity = quizActivity;
                boolean claimEligible = mathActivity.adClicked && mathActivity.answeredCount >= mathActivity.maxPoints && mathActivity.isVpnConnected;

                if (claimEligible) {
                    int totalBalance = Integer.parseInt(mathActivity.getString(R.string.quiz_math_claim_bonus)) + mathActivity.tempBalance;
                    MainActivity.updateBalance(totalBalance, mathActivity);

                    mathActivity.tempBalance = 0;
                    mathActivity.answeredCount = 0;
                    mathActivity.adClicked = false;
                    mathActivity.questionIndex = 0; // reset question sequence

                    String rewardMessage = mathActivity.getString(R.string.quiz_math_claim_cooldown);
                    mathActivity.setOptionsClickable(false);
                    Cooldowns.saveUnlockTime(mathActivity, Cooldowns.getUnlockTime(rewardMessage), mathActivity.prefName);

                    mathActivity.handler = ViewUtils.createHandler(mathActivity.actionButton, 0);
                    mathActivity.cooldownTask = new DelayedTaskRunnable(mathActivity, 6);
                    mathActivity.handler.post(mathActivity.cooldownTask);

                    mathActivity.saveProgress();
                    ViewUtils.setProgressText(new StringBuilder("").append(mathActivity.answeredCount).append("/"), mathActivity.maxPoints, mathActivity.scoreText);
                    break;
                }

                if (quizActivity.adClicked && quizActivity.answeredCount >= quizActivity.maxPoints && !quizActivity.isVpnConnected) {
                    Toast.makeText(quizActivity, "ভিপিএন কানেক্ট করুন ।", Toast.LENGTH_SHORT).show();
                }

                if (quizActivity.answeredCount < quizActivity.maxPoints) {
                    Toast.makeText(quizActivity, "আগে টাক্স কম্পিলিট করুন", Toast.LENGTH_SHORT).show();
                }

                if (!quizActivity.adClicked && quizActivity.answeredCount >= quizActivity.maxPoints) {
                    Toast.makeText(quizActivity, "আগে এডে ক্লিক করুন", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                Intent intent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                quizActivity.startActivity(intent);
                break;
        }
    }
}
