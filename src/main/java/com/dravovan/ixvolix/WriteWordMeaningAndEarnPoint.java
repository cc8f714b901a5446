/*
 * Quiz screen that shows an English word and expects its Bengali meaning, counting answers toward
 * a daily cap from the word_meaning_limit string. onCreate wires the views and starts AppLovin
 * initialization. It gives the submit, back and claim buttons to WordMeaningClickListener with
 * codes 0, 1 and 2, registers a connectivity receiver, and keeps submit unclickable while
 * Cooldowns reports the screen locked. It then restores progress from the
 * writeWordMeaningAndEarnPoint preferences, builds and shuffles 20 questions, and shows the one at
 * answeredCount. showQuestion puts the expected reply in answer for the click listener, and
 * saveProgress writes tempBalance and the clamped count back.
 */
package com.dravovan.ixvolix;

import ui.DelayedTaskRunnable;

import util.ViewUtils;

import app.ixvolix.handlers.ConnectivityReceiver;
import app.ixvolix.handlers.QuestionItem;
import app.ixvolix.handlers.WordMeaningClickListener;
import app.ixvolix.handlers.WordMeaningSdkInitListener;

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

public class WriteWordMeaningAndEarnPoint extends AppCompatActivity {
    public int tempBalance = 0;
    /**
     * Names the preferences file for this screen and is also the key handed to Cooldowns.
     */
    public final String prefName = "writeWordMeaningAndEarnPoint";

    public Button submitButton, claimButton;
    /**
     * Null until an SDK init callback creates it; loadInterstitialAd tests for that.
     */
    public MaxInterstitialAd interstitialAd;
    public Handler handler;

    public DelayedTaskRunnable cooldownTask;

    /**
     * Answers so far, restored from preferences; also the index of the current question in the
     * shuffled list.
     */
    public int answeredCount = 0;
    public boolean adClicked = false;
    public EditText answerInput;
    /**
     * Only earnedPoints starts at -1; dailyLimit stays 0 until onCreate parses word_meaning_limit.
     */
    public int dailyLimit, earnedPoints = -1;
    public TextView wordText;
    /**
     * Expected meaning of the question on screen, or null when no question is shown.
     */
    public String answer;
    public ImageView backButton;
    public final Random random = new Random();
    public TextView progressText;

    public ConnectivityReceiver connectivityReceiver;
    public boolean isVpnConnected = false;
    public Dialog dialog;
    /**
     * The clamped count that saveProgress last stored.
     */
    public int lastCount = 0;
    public static final int initialValue = 0;

    public ArrayList<QuestionItem> questions = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_word_meaning_and_earn_point);

        backButton = findViewById(R.id.backButton);
        wordText = findViewById(R.id.wordText);
        answerInput = findViewById(R.id.answerInput);
        submitButton = findViewById(R.id.submitButton);
        progressText = findViewById(R.id.progressText);
        claimButton = findViewById(R.id.claimButton);

        // Initialization completes asynchronously, so interstitialAd can be null during the first
        // interactions.
        AppLovinSdk.initializeSdk(this, new WordMeaningSdkInitListener(this));

        submitButton.setOnClickListener(new WordMeaningClickListener(this, 0));

        if (!isVpnConnected) {
            Toast.makeText(getApplicationContext(), "ভিপিএন কানেক্ট করুন ।\nনাহলে পয়েন্ট যোগ হবেনা।", Toast.LENGTH_LONG).show();
        }

        // word_meaning_limit must be a plain integer, or parseInt throws NumberFormatException in
        // onCreate.
        dailyLimit = Integer.parseInt(getString(R.string.word_meaning_limit));
        connectivityReceiver = new ConnectivityReceiver(this, 12);
        // Registered here and unregistered in onDestroy; both calls must stay paired.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // While locked, the DelayedTaskRunnable is posted on the main thread and submit stays
        // unclickable. Otherwise handler stays null, as onDestroy expects.
        if (Cooldowns.isLocked(this, prefName)) {
            handler = new Handler();
            cooldownTask = new DelayedTaskRunnable(this, 11);
            handler.post(cooldownTask);
            setSubmitEnabled(false);
        } else setSubmitEnabled(true);

        claimButton.setOnClickListener(new WordMeaningClickListener(this, 2));

        SharedPreferences prefs = getSharedPreferences(prefName, MODE_PRIVATE);
        // Both keys default to 0, so a first visit starts at the first shuffled question.
        tempBalance = prefs.getInt("tempBalance", 0);
        answeredCount = prefs.getInt("word_meaning_lastCountPoint", 0);

        // Replaces the list from the field initializer; the adds below fill it with 20 pairs.
        questions = new ArrayList<>();

        // ইংরেজি শব্দ -> বাংলা অর্থ
        ViewUtils.addQuestion("Book এর বাংলা অর্থ কি?", "বই", questions);
        ViewUtils.addQuestion("Water এর বাংলা অর্থ কি?", "পানি", questions);
        ViewUtils.addQuestion("Sun এর বাংলা অর্থ কি?", "সূর্য", questions);
        ViewUtils.addQuestion("Moon এর বাংলা অর্থ কি?", "চাঁদ", questions);
        ViewUtils.addQuestion("Tree এর বাংলা অর্থ কি?", "গাছ", questions);
        ViewUtils.addQuestion("Flower এর বাংলা অর্থ কি?", "ফুল", questions);
        ViewUtils.addQuestion("Fish এর বাংলা অর্থ কি?", "মাছ", questions);
        ViewUtils.addQuestion("Bird এর বাংলা অর্থ কি?", "পাখি", questions);
        ViewUtils.addQuestion("Mother এর বাংলা অর্থ কি?", "মা", questions);
        ViewUtils.addQuestion("Father এর বাংলা অর্থ কি?", "বাবা", questions);
        ViewUtils.addQuestion("Eye এর বাংলা অর্থ কি?", "চোখ", questions);
        ViewUtils.addQuestion("Hand এর বাংলা অর্থ কি?", "হাত", questions);
        ViewUtils.addQuestion("Head এর বাংলা অর্থ কি?", "মাথা", questions);
        ViewUtils.addQuestion("Dog এর বাংলা অর্থ কি?", "কুকুর", questions);
        ViewUtils.addQuestion("Cow এর বাংলা অর্থ কি?", "গরু", questions);
        ViewUtils.addQuestion("Milk এর বাংলা অর্থ কি?", "দুধ", questions);
        ViewUtils.addQuestion("Sky এর বাংলা অর্থ কি?", "আকাশ", questions);
        ViewUtils.addQuestion("River এর বাংলা অর্থ কি?", "নদী", questions);
        ViewUtils.addQuestion("Rain এর বাংলা অর্থ কি?", "বৃষ্টি", questions);
        ViewUtils.addQuestion("Night এর বাংলা অর্থ কি?", "রাত", questions);

        // Shuffled on every onCreate, so the same answeredCount can point at a different word on
        // each visit.
        Collections.shuffle(questions);
        // Must come after the shuffle: answer is taken from the list's order as it stands when the
        // question is shown.
        showQuestion();

        // The shown count is capped, e.g. answeredCount 25 with limit 20 passes the prefix 20/.
        if (answeredCount < dailyLimit) {
            ViewUtils.setProgressText(new StringBuilder("").append(answeredCount).append("/"), dailyLimit, progressText);
        } else {
            ViewUtils.setProgressText(new StringBuilder("").append(dailyLimit).append("/"), dailyLimit, progressText);
        }

        backButton.setOnClickListener(new WordMeaningClickListener(this, 1));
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
        // Set before super.onResume; onPause applies the same flags and color again.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.teacher_green_bg));
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The same flags and bar color as onResume, reapplied on pause.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.teacher_green_bg));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
        // handler exists only after a locked start, hence the null check; removing the task keeps
        // it from running on a destroyed screen.
        if (handler != null) handler.removeCallbacks(cooldownTask);
    }

    public final void setSubmitEnabled(boolean enabled) {
        // Only clickability changes; the button keeps its enabled look.
        submitButton.setClickable(enabled);
    }

    public final void loadInterstitialAd() {
        // With no ad yet, the SDK is initialized again instead of loading; a fresh listener is
        // passed each time.
        if (interstitialAd != null) interstitialAd.loadAd();
        else AppLovinSdk.initializeSdk(this, new WordMeaningSdkInitListener(this));
    }

    public final void showQuestion() {
        // Input and answer are cleared first, so a finished list leaves an empty field and a null
        // answer.
        answerInput.setText(null);
        answer = null;
        // With 20 questions, counts 0 to 19 show a word and 20 or more show only the finished
        // toast, whatever the daily limit.
        if (answeredCount < questions.size()) {
            QuestionItem item = questions.get(answeredCount);
            wordText.setText(item.question);
            answer = item.answer;
        } else {
            Toast.makeText(this, "Question Finished", Toast.LENGTH_SHORT).show();
        }
    }

    public final void saveProgress() {
        // Overwritten a few lines below by the clamped count.
        lastCount = initialValue;
        int limit = Integer.parseInt(getString(R.string.word_meaning_limit));
        SharedPreferences.Editor editor = getSharedPreferences(prefName, MODE_PRIVATE).edit();
        editor.putInt("tempBalance", tempBalance);
        // E.g. with limit 10, answeredCount 6 stores 6 and 14 stores 10, so a reopened screen
        // never starts past the limit.
        lastCount = (answeredCount <= limit) ? answeredCount : limit;
        editor.putInt("word_meaning_lastCountPoint", lastCount);
        editor.apply();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
