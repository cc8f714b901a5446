package app.ixvolix.handlers;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.QuizEnglishAndEarnPoint;
import com.dravovan.ixvolix.R;

import util.ViewUtils;
import util.Cooldowns;
import ui.DelayedTaskRunnable;

public final class QuizEnglishClickListener implements View.OnClickListener {
    public final int action;
    public final QuizEnglishAndEarnPoint quizActivity;

    public QuizEnglishClickListener(QuizEnglishAndEarnPoint activity, int action) {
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
                QuizEnglishAndEarnPoint activity = quizActivity;
                boolean claimableState = activity.adClicked && activity.answeredCount >= activity.maxPoints && activity.isVpnConnected;

                if (claimableState) {
                    int updatedBalance = Integer.parseInt(activity.getString(R.string.quiz_english_claim_bonus)) + activity.tempBalance;
                    MainActivity.updateBalance(updatedBalance, activity);
                    activity.tempBalance = 0;
                    activity.answeredCount = 0;
                    activity.adClicked = false;
                    activity.questionIndex = 0; // Start over after reward

                    String rawMessage = activity.getString(R.string.quiz_english_claim_cooldown);
                    activity.setOptionsEnabled(false);

                    String composedMessage = Cooldowns.getUnlockTime(rawMessage);
                    Cooldowns.saveUnlockTime(activity, composedMessage, activity.prefName);

                    activity.handler = ViewUtils.createHandler(activity.actionButton, 0);
                    activity.cooldownTask = new DelayedTaskRunnable(activity, 5);
                    activity.handler.post(activity.cooldownTask);

                    activity.saveProgress();

                    ViewUtils.setProgressText(new StringBuilder("").append(activity.answeredCount).append("/"), activity.maxPoints, activity.scoreText);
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
