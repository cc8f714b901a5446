/*
 * Runs a points-earning math quiz screen. onCreate reads the saved balance and answered count from
 * shared preferences, shuffles a fixed question list and shows the question at the index equal to
 * that count. Option clicks go through listener objects that call back into showResultDialog,
 * which picks a reward from correctness and VPN state and shows a claim dialog. A connectivity
 * receiver lives from onCreate to onDestroy. A cooldown stored under prefName can lock the options
 * and post a delayed task. saveProgress writes the balance and a clamped count back to the same
 * preferences file.
 */
package com.dravovan.ixvolix;

import ui.DelayedTaskRunnable;

import util.VpnStatus;
import util.ViewUtils;

import app.ixvolix.handlers.ActionClickListener;
import app.ixvolix.handlers.ConnectivityReceiver;
import app.ixvolix.handlers.QuizMathClickListener;
import app.ixvolix.handlers.QuizMathItem;
import app.ixvolix.handlers.QuizMathOptionClickListener;
import app.ixvolix.handlers.QuizMathSdkInitListener;

import android.app.Dialog;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import androidx.core.content.ContextCompat;
import util.Cooldowns;

/**
 * Most state is public so the handler classes built with this activity can read and change it.
 */
public class QuizMathAndEarnPoint extends AppCompatActivity {

    public TextView titleView,scoreText;
    public Button actionButton,claimButton;
    public ImageView closeImage;

    public Dialog dialog;
    public MaxInterstitialAd interstitialAd;
    /**
     * Cooldown key passed to Cooldowns; it is a different string from the "quiz_mathAndEarnPoint"
     * preferences file used for progress.
     */
    public final String prefName = "quizMathAndEarnPoint";
    /**
     * Created only when onCreate finds an active cooldown, so it stays null otherwise and
     * onDestroy checks for that.
     */
    public Handler handler;
    public DelayedTaskRunnable cooldownTask;
    public boolean adClicked = false;
    /**
     * Loaded from and saved to the "tempBalance" key; this class never adds the reward to it.
     */
    public int tempBalance = 0;
    /**
     * Number of questions already answered as restored from preferences; it also becomes the
     * starting question index.
     */
    public int answeredCount = 0;
    /**
     * Parsed from a string resource, so a non-numeric resource throws NumberFormatException in
     * onCreate.
     */
    public int maxPoints = 0;
    public final Random random = new Random();

    public ConnectivityReceiver connectivityReceiver;
    /**
     * -1 means no answer has been scored yet; showResultDialog overwrites it before the claim
     * dialog appears.
     */
    public int pendingReward = -1;
    public int pointsToSave = 0;
    public RadioGroup optionGroup;
    public RadioButton optionA, optionB, optionC, optionD;
    public TextView questionText;
    public RelativeLayout rootLayout;
    public ArrayList<QuizMathItem> questions;
    public int questionIndex = 0;
    public boolean isVpnConnected = false;

    /**
     * Precondition: questionIndex must be below questions.size(), because get() is called without
     * the bounds check that showQuestion has.
     */
    public final void showResultDialog(int userAnswerIndex) {
        QuizMathItem item = questions.get(questionIndex);
        // The answer is an exact int match against the item's stored answerIndex, which is the
        // value the option listener passes in.
        if (userAnswerIndex == item.answerIndex) {
            // right
            if (isVpnConnected) {
                // nextInt(11) returns 0 to 10, so a right answer on VPN pays 20 to 30 points.
                pendingReward = 20 + random.nextInt(11);
            } else {
                // Right answers without VPN get a flat 5, and wrong ones a flat 2, so only VPN
                // rewards vary.
                pendingReward = 5;
            }
        } else {
            //wrong
            if (isVpnConnected) {
                pendingReward = 1 + random.nextInt(10); // 1-10
            } else {
                pendingReward = 2;
            }
        }
        // A local dialog, not the dialog field, so the claim listener gets it through its
        // constructor to close it.
        Dialog dialog = new Dialog(QuizMathAndEarnPoint.this);
        // Not cancelable, so back or an outside tap cannot skip the claim step.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_dialog_with_title_icon_button);
        ImageView dialogImage = dialog.findViewById(R.id.dialogImage);
        TextView dialogText = dialog.findViewById(R.id.dialogText);
        Button closeButton = dialog.findViewById(R.id.closeButton);

        dialogImage.setImageResource(R.drawable.ic_points); // default

        // The count is checked before any increment here: with maxPoints 10, counts 0 to 9 show
        // the earned amount and 10 or more show the "won all" text and avatar.
        if (answeredCount < maxPoints) {
            dialogText.setText("আপনি জিতেছেন " + pendingReward + " পয়েন্ট !!");
        } else {
            dialogImage.setImageResource(R.drawable.ic_default_profile_avatar);
            dialogText.setText(getString(R.string.won_all_points_text));
        }

        closeButton.setText("ক্লেইম");
        // Mode 5 selects the claim behaviour inside ActionClickListener.
        closeButton.setOnClickListener(new ActionClickListener(5, this, dialog));

        dialog.show();
    }
    /**
     * Also toggles actionButton, so a cooldown blocks every answer input at once.
     */
    public final void setOptionsClickable(boolean enabled) {
        actionButton.setClickable(enabled);
        optionA.setClickable(enabled);
        optionB.setClickable(enabled);
        optionC.setClickable(enabled);
        optionD.setClickable(enabled);
    }
    /**
     * A null ad means the SDK init listener has not supplied one yet, so init runs again instead
     * of loading.
     */
    public final void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        } else {
            AppLovinSdk.initializeSdk(QuizMathAndEarnPoint.this, new QuizMathSdkInitListener(QuizMathAndEarnPoint.this)); // appLovin sdk safely initialize before use it.
        }
    }
    /**
     * Reset first so a later read never sees the previous save's value.
     */
    public final void saveProgress() {
        pointsToSave = 0;
        int maxAllowedPoints = Integer.parseInt(getString(R.string.max_points_mathQuiz));
        SharedPreferences prefs = getSharedPreferences("quiz_mathAndEarnPoint", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("tempBalance", tempBalance);
        // Clamps the saved count to the resource limit: with a limit of 10, a count of 12 is saved
        // as 10 and a count of 7 as 7.
        pointsToSave = (answeredCount <= maxAllowedPoints) ? answeredCount : maxAllowedPoints;
        editor.putInt("quiz_math_lastCountPoint", pointsToSave);
        // apply() writes asynchronously, so a read right after still sees the editor's values from
        // the in-memory copy.
        editor.apply();
    }

    /**
     * Past the end of the list it only shows a toast, and the previous question and listeners stay
     * on screen.
     */
    public final void showQuestion(int index) {
        if (index < questions.size()) {
            QuizMathItem q = questions.get(index);
            questionText.setText(q.question);
            // Assumes every item has at least four options; a shorter array throws here.
            optionA.setText(q.options[0]);
            optionB.setText(q.options[1]);
            optionC.setText(q.options[2]);
            optionD.setText(q.options[3]);
            // New listeners each call bind the positions 0 to 3 for this question.
            optionA.setOnClickListener(new QuizMathOptionClickListener(this, 0));
            optionB.setOnClickListener(new QuizMathOptionClickListener(this, 1));
            optionC.setOnClickListener(new QuizMathOptionClickListener(this, 2));
            optionD.setOnClickListener(new QuizMathOptionClickListener(this, 3));
        } else {
            Toast.makeText(this, "Quiz Finished!", Toast.LENGTH_SHORT).show();
            // shob question done
        }
    }
    @Override
    public final void onBackPressed() {
        // finish() after the default back handling makes sure the activity closes.
        super.onBackPressed();
        finish();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_page_of_quiz_math_point_earn);
        optionGroup = findViewById(R.id.optionGroup);
        optionA = findViewById(R.id.optionA);
        optionB = findViewById(R.id.optionB);
        optionC = findViewById(R.id.optionC);
        optionD = findViewById(R.id.optionD);
        questionText = findViewById(R.id.questionText);
        titleView = findViewById(R.id.titleView);
        rootLayout = findViewById(R.id.rootLayout);
        ImageView bannerImage = findViewById(R.id.bannerImage);
        closeImage = findViewById(R.id.closeImage);
        scoreText = findViewById(R.id.scoreText);
        actionButton = findViewById(R.id.actionButton);
        claimButton = findViewById(R.id.nextButton);

        // The SDK is initialized before any ad is loaded; the listener receives the activity to
        // finish the setup.
        AppLovinSdk.initializeSdk(QuizMathAndEarnPoint.this, new QuizMathSdkInitListener(QuizMathAndEarnPoint.this)); // appLovin sdk safely initialize before use it.

        titleView.setText("অংক কুইজ");
        rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.steps_and_earn_points_titleBar_color));
        claimButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.steps_and_earn_points_titleBar_color)));
        maxPoints = Integer.parseInt(getString(R.string.max_points_mathQuiz));
        SharedPreferences prefs = getSharedPreferences("quiz_mathAndEarnPoint", MODE_PRIVATE);
        tempBalance = prefs.getInt("tempBalance", 0);
        answeredCount = prefs.getInt("quiz_math_lastCountPoint", 0);
        // The list is reshuffled below on every launch, so resuming at this index shows an
        // arbitrary question, not the one after the last answered.
        questionIndex = answeredCount;
        // Shows progress as answered/max, for example 3/10.
        scoreText.setText("" + answeredCount + "/" + maxPoints);
        ArrayList<QuizMathItem> question = new ArrayList<>();
        question.add(new QuizMathItem("৮ - ২ = কত?", new String[]{"৬", "৭", "৮", "৯"}, 1));
        question.add(new QuizMathItem("৫ + ৩ = কত?", new String[]{"৬", "৭", "৮", "৯"}, 3));
        question.add(new QuizMathItem("১০ - ৪ = কত?", new String[]{"৫", "৬", "৭", "৮"}, 2));
        question.add(new QuizMathItem("৭ + ২ = কত?", new String[]{"৮", "৯", "১০", "১১"}, 2));
        question.add(new QuizMathItem("৩ × ৩ = কত?", new String[]{"৫", "৬", "৭", "৯"}, 4));
        question.add(new QuizMathItem("১২ ÷ ৪ = কত?", new String[]{"২", "৩", "৪", "৫"}, 2));
        question.add(new QuizMathItem("৬ + ৪ = কত?", new String[]{"৮", "৯", "১০", "১১"}, 3));
        question.add(new QuizMathItem("৯ - ৫ = কত?", new String[]{"৩", "৪", "৫", "৬"}, 2));
        question.add(new QuizMathItem("৮ ÷ ২ = কত?", new String[]{"৩", "৪", "৫", "৬"}, 2));
        question.add(new QuizMathItem("৫ × ২ = কত?", new String[]{"৭", "৮", "৯", "১০"}, 4));
        question.add(new QuizMathItem("১০ - ৩ = কত?", new String[]{"৫", "৬", "৭", "৮"}, 3));
        question.add(new QuizMathItem("৭ + ১ = কত?", new String[]{"৬", "৭", "৮", "৯"}, 3));
        question.add(new QuizMathItem("১২ - ৯ = কত?", new String[]{"২", "৩", "৪", "৫"}, 2));
        question.add(new QuizMathItem("৩ × ২ = কত?", new String[]{"৫", "৬", "৭", "৮"}, 2));
        question.add(new QuizMathItem("১০ ÷ ৫ = কত?", new String[]{"১", "২", "৩", "৪"}, 2));
        question.add(new QuizMathItem("৪ + ৪ = কত?", new String[]{"৬", "৭", "৮", "৯"}, 3));
        question.add(new QuizMathItem("৬ - ৩ = কত?", new String[]{"১", "২", "৩", "৪"}, 3));
        question.add(new QuizMathItem("৮ ÷ ৪ = কত?", new String[]{"২", "৩", "৪", "৫"}, 1));
        question.add(new QuizMathItem("২ + ৫ = কত?", new String[]{"৬", "৭", "৮", "৯"}, 2));
        question.add(new QuizMathItem("৯ - ২ = কত?", new String[]{"৬", "৭", "৮", "৯"}, 2));
        question.add(new QuizMathItem("৩ × ৪ = কত?", new String[]{"১০", "১১", "১২", "১৩"}, 3));
        question.add(new QuizMathItem("১০ ÷ ২ = কত?", new String[]{"৩", "৪", "৫", "৬"}, 3));
        question.add(new QuizMathItem("৫ + ৫ = কত?", new String[]{"৮", "৯", "১০", "১১"}, 3));
        question.add(new QuizMathItem("৭ - ৩ = কত?", new String[]{"৩", "৪", "৫", "৬"}, 2));
        question.add(new QuizMathItem("৪ × ৩ = কত?", new String[]{"৮", "৯", "১০", "১২"}, 4));
        question.add(new QuizMathItem("৯ ÷ ৩ = কত?", new String[]{"২", "৩", "৪", "৫"}, 2));
        question.add(new QuizMathItem("৫ - ১ = কত?", new String[]{"২", "৩", "৪", "৫"}, 3));
        question.add(new QuizMathItem("১০ + ২ = কত?", new String[]{"১০", "১১", "১২", "১৩"}, 3));
        question.add(new QuizMathItem("৬ - ৪ = কত?", new String[]{"১", "২", "৩", "৪"}, 2));
        question.add(new QuizMathItem("৮ + ৩ = কত?", new String[]{"১০", "১১", "১২", "১৩"}, 2));
        question.add(new QuizMathItem("৭ ÷ ১ = কত?", new String[]{"৫", "৬", "৭", "৮"}, 3));
        question.add(new QuizMathItem("৪ - ২ = কত?", new String[]{"১", "২", "৩", "৪"}, 2));

        // Shuffles before assignment, so the field never holds the unshuffled order.
        Collections.shuffle(question);
        questions = question;
        showQuestion(questionIndex);

        // Read once here; the message below only warns when there is no VPN.
        isVpnConnected = VpnStatus.isConnected(this);
        if (!isVpnConnected) {
            Toast.makeText(getApplicationContext(),
                    "ভিপিএন কানেক্ট করুন ।\nনাহলে পয়েন্ট যোগ হবেনা।",
                    Toast.LENGTH_LONG).show();
        }
        closeImage.setOnClickListener(new QuizMathClickListener(this, 0));
        // Mode 5 tells the receiver which screen it serves; it must be unregistered in onDestroy
        // to avoid leaking the activity.
        connectivityReceiver = new ConnectivityReceiver(QuizMathAndEarnPoint.this,5); // for cheking vpn connection
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);

        boolean isInCooldown = Cooldowns.isLocked(this, prefName);

        if (isInCooldown) {
            // The handler is tied to actionButton, and the posted task with mode 6 runs the
            // cooldown.
            handler = ViewUtils.createHandler(actionButton, 0);
            cooldownTask = new DelayedTaskRunnable(this,6);
            handler.post(cooldownTask);
            setOptionsClickable(false);
        } else {
            setOptionsClickable(true);
        }
        claimButton.setOnClickListener(new QuizMathClickListener(this, 1));
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
        // Callbacks are removed only when a cooldown handler was created, which stops the task
        // from touching a destroyed activity.
        if (handler != null) handler.removeCallbacks(cooldownTask);
    }
    @Override
    public final void onPause() {
        super.onPause();
        // Reapplies immersive, hidden-navigation flags, because leaving the screen can bring
        // system bars back.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.steps_and_earn_points_titleBar_color));
    }

    @Override
    public final void onResume() {
        // Sets the same flags and bar colour as onPause before super.onResume, so the screen comes
        // back full-screen.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.steps_and_earn_points_titleBar_color));
        super.onResume();
    }
}
