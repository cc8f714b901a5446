package app.ixvolix.handlers;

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
import com.dravovan.ixvolix.ReadArticleAndEarnPoint;

import util.ViewUtils;
import util.Cooldowns;
import ui.DelayedTaskRunnable;

public final class ReadArticleClickListener implements View.OnClickListener {
    public final int action;
    public final ReadArticleAndEarnPoint articleActivity;

    public ReadArticleClickListener(ReadArticleAndEarnPoint activity, int action) {
        this.action = action;
        this.articleActivity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                ReadArticleAndEarnPoint activityRef = articleActivity;

                if (activityRef.isVpnConnected) {
                    activityRef.randomPoints = activityRef.random.nextInt(11) + 20;
                } else {
                    activityRef.randomPoints = 5;
                }

                Dialog dialog = new Dialog(activityRef);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.custom_hint);

                ImageView icon = dialog.findViewById(R.id.iconImageView);
                TextView message = dialog.findViewById(R.id.textViewbuttonMessage);
                Button dismiss = dialog.findViewById(R.id.buttonDismissDialog);

                icon.setImageResource(R.drawable.fix_income_background);

                if (activityRef.readCount < activityRef.maxPoints) {
                    message.setText("আপনি জিতেছেন " + activityRef.randomPoints + " পয়েন্ট !!");
                } else {
                    icon.setImageResource(R.mipmap.ic_launcher);
                    message.setText(activityRef.getString(R.string.questionTimeOverString));
                }

                dismiss.setText("ক্লেইম");
                dismiss.setOnClickListener(new ActionClickListener(6, this, dialog));
                dialog.show();
                break;

            case 1:
                articleActivity.onBackPressed();
                break;

            case 2:
                ReadArticleAndEarnPoint readActivity = articleActivity;
                if (readActivity.adClicked && readActivity.readCount >= readActivity.maxPoints && readActivity.isVpnConnected) {
                    int rewardAmount = Integer.parseInt(readActivity.getString(R.string.read_article_claim_bonus)) + readActivity.tempBalance;
                    MainActivity.updateBalance(rewardAmount, readActivity);
                    readActivity.tempBalance = 0;
                    readActivity.readCount = 0;
                    readActivity.adClicked = false;

                    String rawMessage = readActivity.getString(R.string.read_article_claim_cooldown);
                    readActivity.setNextEnabled(false);
                    String finalMessage = Cooldowns.getUnlockTime(rawMessage);
                    Cooldowns.saveUnlockTime(readActivity, finalMessage, readActivity.prefName);
                    readActivity.handler = new Handler();
                    readActivity.cooldownTask = new DelayedTaskRunnable(readActivity, 7);
                    readActivity.handler.post(readActivity.cooldownTask);
                    readActivity.saveProgress();

                    ViewUtils.setProgressText(new StringBuilder("").append(readActivity.readCount).append("/"), readActivity.maxPoints, readActivity.progressText);
                    break;
                }

                if (readActivity.adClicked && readActivity.readCount >= readActivity.maxPoints && !readActivity.isVpnConnected) {
                    Toast.makeText(articleActivity, "ভিপিএন কানেক্ট করুন ।", Toast.LENGTH_SHORT).show();
                }

                if (articleActivity.readCount < articleActivity.maxPoints) {
                    Toast.makeText(articleActivity, "আগে টাক্স কম্পিলিট করুন", Toast.LENGTH_SHORT).show();
                }

                if (!articleActivity.adClicked && articleActivity.readCount >= articleActivity.maxPoints) {
                    Toast.makeText(articleActivity, "আগে এডে ক্লিক করুন", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                Intent intent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                articleActivity.startActivity(intent);
                break;
        }
    }
}
