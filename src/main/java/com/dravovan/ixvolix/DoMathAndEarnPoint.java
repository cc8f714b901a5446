/*
 * Runs a math quiz where each right answer moves a saved counter toward a goal read from the
 * string resource point. onCreate starts the AppLovin SDK, warns when VpnStatus reports no VPN,
 * registers a connectivity receiver, disables submit while a cooldown from Cooldowns is active,
 * restores saved progress, then shuffles 32 built-in questions and shows the one at the saved
 * count. DoMathClickListener instances handle submit (0), claim (1) and back (2), and they share
 * state with this class through its public fields. saveProgress writes the balance and capped
 * count back to the same preferences file that onCreate reads.
 */
package com.dravovan.ixvolix;

import ui.DelayedTaskRunnable;

import util.VpnStatus;
import util.ViewUtils;

import app.ixvolix.handlers.DoMathClickListener;
import app.ixvolix.handlers.DoMathSdkInitListener;
import app.ixvolix.handlers.ConnectivityReceiver;
import app.ixvolix.handlers.QuestionItem;

import android.app.Dialog;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class DoMathAndEarnPoint extends AppCompatActivity {
    /**
     * Points gathered so far, restored from and saved to the tempBalance key of the prefName
     * preferences file.
     */
    public int tempBalance = 0;
    /**
     * Used both as the SharedPreferences file name and as the key passed to Cooldowns.isLocked.
     */
    public final String prefName = "doMathAndEarnPoint";

    public Button submitButton, claimButton;
    public MaxInterstitialAd interstitialAd;
    public Handler handler;

    public DelayedTaskRunnable cooldownTask;

    /**
     * Number of questions answered; it also serves as the index into the shuffled question list.
     */
    public int answeredCount = 0;
    public boolean adClicked = false;
    public EditText answerInput;
    /**
     * Only earnedPoints gets the initializer -1; totalQuestions starts at 0 until onCreate parses
     * the resource.
     */
    public int totalQuestions, earnedPoints = -1;
    public TextView questionText;
    public String currentAnswer;
    public ImageView backButton;
    public final Random random = new Random();
    public TextView progressText;

    public ConnectivityReceiver connectivityReceiver;
    public boolean isVpnConnected = false;
    public Dialog dialog;
    public int lastCount = 0;
    /**
     * Value lastCount is reset to at the start of saveProgress.
     */
    public static final int initialValue = 0;

    public ArrayList<QuestionItem> questions = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.do_math_and_earn_point);

        backButton = findViewById(R.id.backButton);
        progressText = findViewById(R.id.progress_txt);
        answerInput = findViewById(R.id.answer_input);
        submitButton = findViewById(R.id.submit_btn);
        claimButton = findViewById(R.id.next_btn);
        questionText = findViewById(R.id.question);

        // The init listener receives this activity, so setup that needs the SDK is done there
        // after initialization completes.
        AppLovinSdk.initializeSdk(this, new DoMathSdkInitListener(this));

        submitButton.setOnClickListener(new DoMathClickListener(this, 0));

        isVpnConnected = VpnStatus.isConnected(this);
        if (!isVpnConnected) {
            Toast.makeText(getApplicationContext(), "\u09ad\u09bf\u09aa\u09bf\u098f\u09a8 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8 \u0964\n\u09a8\u09be\u09b9\u09b2\u09c7 \u09aa\u09df\u09c7\u09a8\u09cd\u099f \u09af\u09cb\u0997 \u09b9\u09ac\u09c7\u09a8\u09be\u0964", Toast.LENGTH_LONG).show();
        }

        // Integer.parseInt throws NumberFormatException if the point resource is not a plain
        // integer, which would end onCreate here.
        totalQuestions = Integer.parseInt(getString(R.string.point));
        connectivityReceiver = new ConnectivityReceiver(this, 0);
        // Registered in onCreate and unregistered in onDestroy; the two calls have to stay paired
        // or the receiver leaks or the unregister throws.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // While the cooldown is active a DelayedTaskRunnable (mode 3) is posted right away and
        // submit is made unclickable; the handler exists only in this branch, which is why
        // onDestroy checks it for null.
        if (Cooldowns.isLocked(this, prefName)) {
            handler = new Handler();
            cooldownTask = new DelayedTaskRunnable(this, 3);
            handler.post(cooldownTask);
            setSubmitEnabled(false);
        } else setSubmitEnabled(true);

        claimButton.setOnClickListener(new DoMathClickListener(this, 1));

        totalQuestions = Integer.parseInt(getString(R.string.point));

        SharedPreferences prefs = getSharedPreferences(prefName, MODE_PRIVATE);
        tempBalance = prefs.getInt("tempBalance", 0);
        // Restoring the count before the questions are built matters because showNextQuestion uses
        // it as the list index.
        answeredCount = prefs.getInt("doMathlastCountPoint", 0);

        questions = new ArrayList<>();

        // গণিত প্রশ্ন
        ViewUtils.addQuestion("2 + 2 =", "4", questions);
        ViewUtils.addQuestion("10 × 11 =", "110", questions);
        ViewUtils.addQuestion("5 - 3 =", "2", questions);
        ViewUtils.addQuestion("6 ÷ 2 =", "3", questions);
        ViewUtils.addQuestion("3 × 7 =", "21", questions);
        ViewUtils.addQuestion("9 + 5 =", "14", questions);
        ViewUtils.addQuestion("8 - 4 =", "4", questions);
        ViewUtils.addQuestion("12 ÷ 3 =", "4", questions);
        ViewUtils.addQuestion("15 + 6 =", "21", questions);
        ViewUtils.addQuestion("14 - 7 =", "7", questions);
        ViewUtils.addQuestion("4 × 5 =", "20", questions);
        ViewUtils.addQuestion("18 ÷ 6 =", "3", questions);
        ViewUtils.addQuestion("20 - 5 =", "15", questions);
        ViewUtils.addQuestion("7 + 9 =", "16", questions);
        ViewUtils.addQuestion("11 × 2 =", "22", questions);
        ViewUtils.addQuestion("16 ÷ 4 =", "4", questions);
        ViewUtils.addQuestion("13 + 7 =", "20", questions);
        ViewUtils.addQuestion("3 × 9 =", "27", questions);
        ViewUtils.addQuestion("6 + 6 =", "12", questions);
        ViewUtils.addQuestion("17 - 5 =", "12", questions);
        ViewUtils.addQuestion("8 × 3 =", "24", questions);
        ViewUtils.addQuestion("12 + 8 =", "20", questions);
        ViewUtils.addQuestion("5 ÷ 5 =", "1", questions);
        ViewUtils.addQuestion("9 + 10 =", "19", questions);
        ViewUtils.addQuestion("15 - 9 =", "6", questions);
        ViewUtils.addQuestion("4 × 4 =", "16", questions);
        ViewUtils.addQuestion("3 + 3 =", "6", questions);
        ViewUtils.addQuestion("25 ÷ 5 =", "5", questions);
        ViewUtils.addQuestion("14 + 10 =", "24", questions);
        ViewUtils.addQuestion("11 - 3 =", "8", questions);
        ViewUtils.addQuestion("9 × 2 =", "18", questions);
        ViewUtils.addQuestion("30 ÷ 6 =", "5", questions);

        // The order changes on every launch, so a restored count of 5 shows whatever question
        // landed at index 5 this time, not the one seen before.
        Collections.shuffle(questions);
        showNextQuestion();

        // The displayed count is capped at the goal: with a goal of 10, a saved count of 7 gives a
        // "7/" prefix, while 12 gives "10/".
        if (answeredCount < totalQuestions) {
            ViewUtils.setProgressText(new StringBuilder("").append(answeredCount).append("/"), totalQuestions, progressText);
        } else {
            ViewUtils.setProgressText(new StringBuilder("").append(totalQuestions).append("/"), totalQuestions, progressText);
        }

        backButton.setOnClickListener(new DoMathClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        // Sticky immersive mode with the navigation bar hidden
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme_darkred_light_one));
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme_darkred_light_one));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
        // removeCallbacks drops the pending cooldown task so it does not run against a destroyed
        // activity.
        if (handler != null) handler.removeCallbacks(cooldownTask);
    }

    public final void setSubmitEnabled(boolean enabled) {
        // Only clickability changes, so the button keeps its normal look while locked.
        submitButton.setClickable(enabled);
    }

    /**
     * If no interstitial ad exists yet, the SDK is started again and its listener takes over;
     * otherwise the existing ad just loads another.
     */
    public final void loadInterstitialAd() {
        if (interstitialAd != null) interstitialAd.loadAd();
        else AppLovinSdk.initializeSdk(this, new DoMathSdkInitListener(this));
    }

    public final void showNextQuestion() {
        // Both the input and the expected answer are cleared first, so once the list runs out
        // currentAnswer stays null.
        answerInput.setText(null);
        currentAnswer = null;
        // Since the count is the index, a count of 32 or more (the list size) falls through to the
        // finished toast.
        if (answeredCount < questions.size()) {
            QuestionItem item = questions.get(answeredCount);
            questionText.setText(item.question);
            currentAnswer = item.answer;
        } else {
            Toast.makeText(this, "Question Finished", Toast.LENGTH_SHORT).show();
        }
    }

    public final void saveProgress() {
        lastCount = initialValue;
        int limit = Integer.parseInt(getString(R.string.point));
        SharedPreferences.Editor editor = getSharedPreferences(prefName, MODE_PRIVATE).edit();
        editor.putInt("tempBalance", tempBalance);
        // The saved count is capped at the goal: with a goal of 10, an answeredCount of 12 is
        // stored as 10, while 7 is stored as is.
        lastCount = (answeredCount <= limit) ? answeredCount : limit;
        editor.putInt("doMathlastCountPoint", lastCount);
        // apply writes to disk in the background; the in-memory preferences are updated at once,
        // so an immediate read sees the new values.
        editor.apply();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
