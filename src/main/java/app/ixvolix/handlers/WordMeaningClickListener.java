package app.ixvolix.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.WriteWordMeaningAndEarnPoint;

import util.ViewUtils;
import ui.DelayedTaskRunnable;
import util.Cooldowns;

// OnClickListener used by WriteWordMeaningAndEarnPoint: action 0 checks the
// written answer, action 1 goes back, action 2 claims the earned points and any
// other action opens the network operator settings.
public final class WordMeaningClickListener implements View.OnClickListener {
    public final WriteWordMeaningAndEarnPoint activity;
    public final int action;

    public WordMeaningClickListener(WriteWordMeaningAndEarnPoint activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            default:
                // Open the network operator settings
                Intent intent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                activity.startActivity(intent);
                break;

            case 1:
                // Go back
                activity.onBackPressed();
                break;

            case 0:
                // Check the written answer
                String userAnswer = activity.answerInput.getText().toString();
                if (!TextUtils.isEmpty(userAnswer)) {
                    final String result;
                    if (!TextUtils.isEmpty(activity.answer) && userAnswer.equals(activity.answer)) {
                        result = "সঠিক";
                        if (activity.isVpnConnected) {
                            activity.earnedPoints = activity.random.nextInt(11) + 20;
                        } else {
                            activity.earnedPoints = 5;
                        }
                    } else {
                        result = "ভুল";
                        activity.earnedPoints = 3;
                    }

                    Dialog alertDialog = new Dialog(activity);
                    alertDialog.setCancelable(false);
                    alertDialog.setContentView(R.layout.dialog_reward);
                    ImageView dialogImage = alertDialog.findViewById(R.id.dialogImage);
                    TextView dialogText = alertDialog.findViewById(R.id.dialogText);
                    Button claimButton = alertDialog.findViewById(R.id.d__ok);
                    dialogImage.setImageResource(R.drawable.ic_reward);
                    if (activity.answeredCount<activity.dailyLimit) {
                        dialogText.setText("আপনার উত্তর " + result + " আপনি পেয়েছেন\n" + activity.earnedPoints + " পয়েন্ট !!");
                    } else {
                        dialogImage.setImageResource(R.mipmap.ic_launcher);
                        dialogText.setText(activity.getString(R.string.task_limit_reached_message));
                    }

                    claimButton.setText("ক্লেইম");
                    claimButton.setOnClickListener(new ActionClickListener(9, this, alertDialog));
                    alertDialog.show();
                } else if (TextUtils.isEmpty(userAnswer)) {
                    activity.answerInput.setError("আগে উত্তর লিখুন");
                }
                break;

            case 2:
                // Claim the earned points
                if(activity.adClicked && activity.answeredCount >= activity.dailyLimit && activity.isVpnConnected){
                    MainActivity.updateBalance(Integer.parseInt(activity.getString(R.string.word_meaning_claim_bonus)) + activity.tempBalance, activity);
                    activity.tempBalance=0;
                    activity.answeredCount=0;
                    activity.adClicked = false;
                    String unitId = activity.getString(R.string.word_meaning_claim_cooldown);
                    activity.setSubmitEnabled(false);
                    String fullUnitId = Cooldowns.getUnlockTime(unitId);
                    Cooldowns.saveUnlockTime(activity, fullUnitId, activity.prefName);
                    activity.handler = new Handler();
                    activity.cooldownTask = new DelayedTaskRunnable(activity, 11);
                    activity.handler.post(activity.cooldownTask);
                    activity.saveProgress();
                    ViewUtils.setProgressText(
                            new StringBuilder().append(activity.answeredCount).append("/"), activity.dailyLimit, activity.progressText
                    );
                    break;
                }

                if(activity.adClicked && activity.answeredCount >= activity.dailyLimit && !activity.isVpnConnected){
                    Toast.makeText(activity, "ভিপিএন কানেক্ট করুন ।", Toast.LENGTH_SHORT).show();
                }

                if(activity.answeredCount < activity.dailyLimit){
                    Toast.makeText(activity, "আগে টাক্স কম্পিলিট করুন", Toast.LENGTH_SHORT).show();
                }

                if(!activity.adClicked && activity.answeredCount >= activity.dailyLimit){
                    Toast.makeText(activity, "আগে এডে ক্লিক করুন", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }
}
