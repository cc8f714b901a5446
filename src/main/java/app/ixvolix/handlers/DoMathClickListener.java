/*
 * Handles the clicks of the math task screen, with the branch chosen by the act code fixed at
 * construction. Code 0 checks the typed answer and opens a result dialog, 1 claims the round
 * bonus, 2 goes back, and any other value opens the network operator settings. Most state lives on
 * the activity and is read and written here directly: the expected answer, the counters, the
 * temporary balance, the ad and VPN flags, and the cooldown handler. The result dialog's button is
 * wired to an ActionClickListener that receives this listener, so the claim step continues from
 * there.
 */
package app.ixvolix.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovan.ixvolix.DoMathAndEarnPoint;
import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.R;

import util.ViewUtils;
import ui.DelayedTaskRunnable;
import util.Cooldowns;

public final class DoMathClickListener implements View.OnClickListener {
   /**
    * Selects which branch of onClick runs. Values other than 0, 1 and 2 fall to the settings
    * branch.
    */
   public final int act;
   public final DoMathAndEarnPoint activity;

   public DoMathClickListener(DoMathAndEarnPoint activity, int act) {
      this.act = act;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.act) {
         case 0: {
            DoMathAndEarnPoint screen = this.activity;
            String answer = screen.answerInput.getText().toString();
            // An empty answer only flags the input field and opens no dialog.
            if (TextUtils.isEmpty(answer)) {
               if (TextUtils.isEmpty(answer)) {
                  screen.answerInput.setError("আগে উত্তর লিখুন");
               }
            } else {
               boolean correct;
               // A match needs a non-empty expected answer and exact string equality, so "07" does
               // not match "7".
               if (!TextUtils.isEmpty(screen.currentAnswer) && answer.equals(screen.currentAnswer)) {
                  correct = true;
               } else {
                  correct = false;
               }

               String verdict;
               if (correct) {
                  // A correct answer gives 20 to 30 points with a VPN, because nextInt(11) yields
                  // 0 to 10 and 20 is added. Without a VPN it gives 5, and a wrong answer gives 3.
                  if (screen.isVpnConnected) {
                     screen.earnedPoints = screen.random.nextInt(11) + 20;
                  } else {
                     screen.earnedPoints = 5;
                  }

                  verdict = "সঠিক";
               } else {
                  screen.earnedPoints = 3;
                  verdict = "ভুল";
               }

               Dialog dialog = new Dialog(screen);
               dialog.setCancelable(false);
               dialog.setContentView(R.layout.custom_message);
               ImageView icon = dialog.findViewById(R.id.msg_icon);
               TextView text = dialog.findViewById(R.id.msg_text);
               Button button = dialog.findViewById(R.id.msg_button);
               icon.setImageResource(R.drawable.correct_check_icon);
               // While answeredCount is below totalQuestions, the dialog shows the verdict and the
               // points. Once the limit is reached, it shows the launcher icon and the limit
               // message instead.
               if (screen.answeredCount < screen.totalQuestions) {
                  text.setText(ViewUtils.concatToBuilder("আপনার উত্তর ", verdict, " আপনি পেয়েছেন\n").append(screen.earnedPoints).append(" পয়েন্ট !!").toString());
               } else {
                  icon.setImageResource(R.mipmap.ic_launcher);
                  text.setText(screen.getString(R.string.task_limit_reached_message));
               }

               button.setText("ক্লেইম");
               // The claim button is handed to ActionClickListener with code 1, this listener and
               // the dialog.
               button.setOnClickListener(new ActionClickListener(1, this, dialog));
               dialog.show();
            }
            break;
         }
         case 1: {
            DoMathAndEarnPoint screen = this.activity;
            // Claiming needs an ad click, every question answered and a VPN connection. The payout
            // is the do_math_claim_bonus resource parsed as an integer plus tempBalance: with a
            // resource of 50 and a tempBalance of 15, 65 is added. parseInt throws if the resource
            // is not numeric.
            if (screen.adClicked && screen.answeredCount >= screen.totalQuestions && screen.isVpnConnected) {
               MainActivity.updateBalance(Integer.parseInt(screen.getString(R.string.do_math_claim_bonus)) + screen.tempBalance, screen);
               // The balance, the counter and the ad flag are reset before the cooldown starts, so
               // the next round begins from zero.
               screen.tempBalance = 0;
               screen.answeredCount = 0;
               screen.adClicked = false;
               String message = screen.getString(R.string.do_math_claim_cooldown);
               screen.setSubmitEnabled(false);
               // The cooldown resource is turned into an unlock time and stored under the
               // activity's prefName. DelayedTaskRunnable with code 3 is then posted on a new
               // Handler for the current thread.
               Cooldowns.saveUnlockTime(screen, Cooldowns.getUnlockTime(message), screen.prefName);
               screen.handler = new Handler();
               screen.cooldownTask = new DelayedTaskRunnable(screen, 3);
               screen.handler.post(screen.cooldownTask);
               // Progress is saved, then the counter text is redrawn as 0/total.
               screen.saveProgress();
               ViewUtils.setProgressText(new StringBuilder("").append(screen.answeredCount).append("/"), screen.totalQuestions, screen.progressText);
               break;
            }

            // The three checks are mutually exclusive, so a failed claim shows exactly one toast:
            // unfinished questions first, else no ad click, else no VPN.
            if (screen.adClicked && screen.answeredCount >= screen.totalQuestions && !screen.isVpnConnected) {
               Toast.makeText(screen, "ভিপিএন কানেক্ট করুন ।", Toast.LENGTH_SHORT).show();
            }

            if (screen.answeredCount < screen.totalQuestions) {
               Toast.makeText(screen, "আগে টাক্স কম্পিলিট করুন", Toast.LENGTH_SHORT).show();
            }

            if (!screen.adClicked && screen.answeredCount >= screen.totalQuestions) {
               Toast.makeText(screen, "আগে এডে ক্লিক করুন", Toast.LENGTH_SHORT).show();
            }
            break;
         }
         case 2:
            this.activity.onBackPressed();
            break;
         default:
            // This action string opens the system network operator settings screen.
            Intent intent = new Intent("android.settings.NETWORK_OPERATOR_SETTINGS");
            this.activity.startActivity(intent);
      }

   }
}
