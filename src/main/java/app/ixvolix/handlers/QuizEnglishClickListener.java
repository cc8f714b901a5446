package app.ixvolix.handlers;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.QuizEnglishAndEarnPoint;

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
                boolean claimableState = activity.adLoaded && activity.pointCount >= activity.maxPoints && activity.vpnConnected;

                if (claimableState) {
                    int updatedBalance = Integer.parseInt(activity.getString(2131951891)) + activity.tempBalance;
                    MainActivity.updateBalance(updatedBalance, activity);
                    activity.tempBalance = 0;
                    activity.pointCount = 0;
                    activity.adLoaded = false;
                    activity.questionIndex = 0; // Start over after reward

                    String rawMessage = activity.getString(2131951889);
                    activity.setOptionsEnabled(false);

                    String composedMessage = Cooldowns.getUnlockTime(rawMessage);
                    Cooldowns.saveUnlockTime(activity, composedMessage, activity.quizKey);

                    activity.handler = ViewUtils.createHandler(activity.actionButton, 0);
                    activity.pendingRunnable = new DelayedTaskRunnable(activity, 5);
                    activity.handler.post(activity.pendingRunnable);

                    activity.saveProgress();

                    TextView scoreDisplay = activity.scoreText;
                    StringBuilder sb = new StringBuilder("");
                    ViewUtils.setProgressText(sb.append(activity.pointCount).append("/"), activity.maxPoints, scoreDisplay);
                    break;
                }

                if (quizActivity.adLoaded && quizActivity.pointCount >= quizActivity.maxPoints && !quizActivity.vpnConnected) {
                    Toast.makeText(quizActivity, "ভিপিএন কানেক্ট করুন ।", 0).show();
                }

                if (quizActivity.pointCount < quizActivity.maxPoints) {
                    Toast.makeText(quizActivity, "আগে টাক্স কম্পিলিট করুন", 0).show();
                }

                if (!quizActivity.adLoaded && quizActivity.pointCount >= quizActivity.maxPoints) {
                    Toast.makeText(quizActivity, "আগে এডে ক্লিক করুন", 0).show();
                }
                break;
            default:
                Intent intent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                quizActivity.startActivity(intent);
                break;
        }
    }
}
