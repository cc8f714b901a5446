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
    public final WriteWordMeaningAndEarnPoint point;
    public final int action;

    public WordMeaningClickListener(WriteWordMeaningAndEarnPoint point, int action) {
        this.action = action;
        this.point = point;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            default:
                // Open the network operator settings
                Intent oe = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                point.startActivity(oe);
                break;

            case 1:
                // Go back
                point.onBackPressed();
                break;

            case 0:
                // Check the written answer
                String userAnswer = point.answerInput.getText().toString();
                if (!TextUtils.isEmpty(userAnswer)) {
                    final String result;
                    if (!TextUtils.isEmpty(point.answer) && userAnswer.equals(point.answer)) {
                        result = "সঠিক";
                        if (point.internetChecked) {
                            point.lastAnswerIndex = point.random.nextInt(11) + 20;
                        } else {
                            point.lastAnswerIndex = 5;
                        }
                    } else {
                        result = "ভুল";
                        point.lastAnswerIndex = 3;
                    }

                    Dialog alertDialog = new Dialog(point);
                    alertDialog.setCancelable(false);
                    alertDialog.setContentView(2131558445);
                    ImageView dialogImage = alertDialog.findViewById(R.id.dialogImage);
                    TextView dialogText = alertDialog.findViewById(R.id.dialogText);
                    Button d__ok = alertDialog.findViewById(R.id.d__ok);
                    dialogImage.setImageResource(2131231029);
                    if (point.questionIndex<point.dailyLimit) {
                        dialogText.setText("আপনার উত্তর " + result + " আপনি পেয়েছেন\n" + point.lastAnswerIndex + " পয়েন্ট !!");
                    } else {
                        dialogImage.setImageResource(2131755010);
                        dialogText.setText(point.getString(2131951731));
                    }

                    d__ok.setText("ক্লেইম");
                    d__ok.setOnClickListener(new ActionClickListener(9, this, alertDialog));
                    alertDialog.show();
                } else if (TextUtils.isEmpty(userAnswer)) {
                    point.answerInput.setError("আগে উত্তর লিখুন");
                }
                break;

            case 2:
                // Claim the earned points
                if(point.adLoaded && point.questionIndex >= point.dailyLimit && point.internetChecked){
                    MainActivity.updateBalance(Integer.parseInt(point.getString(2131951925)) + point.tempBalance, point);
                    point.tempBalance=0;
                    point.questionIndex=0;
                    point.adLoaded = false;
                    String unitId = point.getString(2131951923);
                    point.setSubmitEnabled(false);
                    String fullUnitId = Cooldowns.getUnlockTime(unitId);
                    Cooldowns.saveUnlockTime(point, fullUnitId, point.placementKey);
                    point.handler = new Handler();
                    point.adRetryTask = new DelayedTaskRunnable(point, 11);
                    point.handler.post(point.adRetryTask);
                    point.saveProgress();
                    ViewUtils.setProgressText(
                            new StringBuilder().append(point.questionIndex).append("/"), point.dailyLimit, point.progressText
                    );
                    break;
                }

                if(point.adLoaded && point.questionIndex >= point.dailyLimit && !point.internetChecked){
                    Toast.makeText(point, "ভিপিএন কানেক্ট করুন ।", Toast.LENGTH_SHORT).show();
                }

                if(point.questionIndex < point.dailyLimit){
                    Toast.makeText(point, "আগে টাক্স কম্পিলিট করুন", Toast.LENGTH_SHORT).show();
                }

                if(!point.adLoaded && point.questionIndex >= point.dailyLimit){
                    Toast.makeText(point, "আগে এডে ক্লিক করুন", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }
}
