/*
 * Runs a multiple-choice quiz screen that awards points for each answer and keeps progress in
 * shared preferences. onCreate restores the stored balance and answer count, builds and shuffles
 * the question list, shows the question at the stored position, and blocks clicks on the options
 * while a saved cooldown is active. Option clicks go to the option listeners, and showResultDialog
 * sets the point amount from whether the answer was right and from the VPN state read once in
 * onCreate, then shows a result dialog whose close button is handled by ActionClickListener.
 * saveProgress writes the balance and the capped answer count back to the same preference file
 * that onCreate reads. onDestroy removes the connectivity receiver and any pending cooldown
 * callback.
 */
package com.dravovan.ixvolix;

import ui.DelayedTaskRunnable;

import util.VpnStatus;
import util.ViewUtils;

import app.ixvolix.handlers.QuizBanglaOptionClickListener;
import app.ixvolix.handlers.QuizBanglaClickListener;
import app.ixvolix.handlers.QuizBanglaSdkInitListener;
import app.ixvolix.handlers.QuestionData;
import app.ixvolix.handlers.ActionClickListener;
import app.ixvolix.handlers.ConnectivityReceiver;

import android.app.Dialog;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class QuizBanglaAndEarnPoint extends AppCompatActivity {

    public RadioGroup optionGroup;
    public RadioButton option1, option2, option3, option4;
    public Button submitButton, claimButton;
    public TextView questionText, progressText;
    public ImageView backButton;
    public boolean adClicked = false;
    /**
     * earnedPoints stays at -1 until showResultDialog first runs and then holds the last amount
     * awarded. savedCount holds the last count saveProgress wrote. currentIndex picks the question
     * from the shuffled list, and showResultDialog also uses it to find the correct answer.
     */
    public int earnedPoints = -1, savedCount = 0, currentIndex = 0;
    /**
     * This name is only passed to Cooldowns.isLocked. It differs from the
     * "quiz_banglaAndEarnPoint" file that holds the balance and count, so cooldown data and quiz
     * progress are stored under separate names.
     */
    public final String prefName = "quizBanglaAndEarnPoint";
    public Dialog dialog;
    public final Random random = new Random();
    /**
     * onCreate loads both values and saveProgress writes them back. No code in this class adds
     * earnedPoints to tempBalance or raises answeredCount.
     */
    public int tempBalance = 0, answeredCount = 0;
    /**
     * Zero is the default for both preference reads, so a first run starts with a balance of 0 and
     * a count of 0. The same zero is passed to ViewUtils.createHandler.
     */
    public static final int PREF_NONE = 0;
    public MaxInterstitialAd interstitialAd;
    /**
     * This is a raw list, so every get must be cast to QuestionData, as showQuestion and
     * showResultDialog do.
     */
    public ArrayList questions;
    public int totalLimit = 0;
    public ConnectivityReceiver connectivityReceiver;
    /**
     * This value is read once in onCreate. showResultDialog uses this snapshot, so a VPN change
     * after the screen opens does not affect payouts unless something else updates the field.
     */
    public boolean isVpnConnected = false;
    public Handler handler;
    /**
     * Both handler and cooldownTask stay null unless a cooldown was active in onCreate.
     */
    public DelayedTaskRunnable cooldownTask;
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_bangla_earn_point);

        questionText = findViewById(R.id.questionText);
        // The field called backButton is bound to the view with id questionImage, and its click
        // listener is set further down. In the same way, claimButton is bound to the view with id
        // startButton.
        backButton = findViewById(R.id.questionImage);
        progressText = findViewById(R.id.progressText);
        optionGroup = findViewById(R.id.optionGroup);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        option4 = findViewById(R.id.option4);
        submitButton = findViewById(R.id.submitButton);
        claimButton = findViewById(R.id.startButton);


        // appLovinSdk initialize
        AppLovinSdk.initializeSdk(this, new QuizBanglaSdkInitListener(this));
        //getting data point
        String limitPoint = getString(R.string.quiz_point_limit);
        // parseInt throws NumberFormatException if the resource is not a plain integer. For
        // example, "20" gives a limit of 20.
        totalLimit = Integer.parseInt(limitPoint);
        // This file name must match the one in saveProgress, or the restored balance and count
        // will not be the saved ones.
        SharedPreferences sharedPreferenceData = getSharedPreferences("quiz_banglaAndEarnPoint", MODE_PRIVATE);
        tempBalance = sharedPreferenceData.getInt("tempBalance", PREF_NONE);
        // saveProgress caps this count at the limit that applied when it was saved, so it normally
        // falls between 0 and totalLimit.
        answeredCount = sharedPreferenceData.getInt("quiz_bangla_lastCountPoint", PREF_NONE);
        // The saved count of answers doubles as the position to resume from.
        currentIndex = answeredCount;
        // For example, 7 answers with a limit of 20 shows "7/20".
        progressText.setText(answeredCount + "/" + totalLimit);


        //question system
        questions = new ArrayList<>();
        // Each entry holds a title, exactly four choices (showQuestion reads positions 0 to 3),
        // and an answer number. The answer numbers in this list range from 1 to 4.
        questions.add(new QuestionData("\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7\u09b0 \u09b0\u09be\u099c\u09a6\u09be\u09a8\u09c0\u09b0 \u09a8\u09be\u09ae \u0995\u09bf?", new String[]{"\u09ac\u09b0\u09bf\u09b6\u09be\u09b2", "\u099a\u099f\u09cd\u099f\u0997\u09cd\u09b0\u09be\u09ae", "\u0995\u09c1\u09ae\u09bf\u09b2\u09cd\u09b2\u09be", "\u09a2\u09be\u0995\u09be"}, 4));
        questions.add(new QuestionData("\u09ac\u09be\u0982\u09b2\u09be \u09b8\u09cd\u09ac\u09b0\u09ac\u09b0\u09cd\u09a3 \u0995\u09df\u099f\u09bf?", new String[]{"\u09e7\u09ea", "\u09e7\u09e7", "\u09e7\u09ec", "\u09e7\u09e8"}, 2));
        questions.add(new QuestionData("\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7\u09b0 \u09aa\u09cd\u09b0\u09a5\u09ae \u09b0\u09be\u09b7\u09cd\u099f\u09cd\u09b0\u09aa\u09a4\u09bf \u0995\u09c7?", new String[]{"\u099c\u09bf\u09df\u09be\u0989\u09b0 \u09b0\u09b9\u09ae\u09be\u09a8", "\u09b8\u09bf\u09b0\u09be\u099c\u09c1\u09b2 \u0986\u09b2\u09ae", "\u098f\u09ae \u098f \u0997\u09a8\u09bf", "\u09b6\u09c7\u0996 \u09ae\u09c1\u099c\u09bf\u09ac\u09c1\u09b0 \u09b0\u09b9\u09ae\u09be\u09a8"}, 4));
        questions.add(new QuestionData("\u09ac\u09be\u0982\u09b2\u09be\u09b0 \u099c\u09be\u09a4\u09c0\u09af\u09bc \u09ab\u09c1\u09b2 \u0995\u09cb\u09a8\u099f\u09bf?", new String[]{"\u0997\u09cb\u09b2\u09be\u09aa", "\u09b6\u09be\u09aa\u09b2\u09be", "\u09ae\u09be\u09b2\u09be", "\u09aa\u09a6\u09cd\u09ae"}, 2));
        questions.add(new QuestionData("\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7\u09b0 \u099c\u09be\u09a4\u09c0\u09af\u09bc \u09aa\u09be\u0996\u09bf \u0995\u09cb\u09a8\u099f\u09bf?", new String[]{"\u09ae\u09bf\u09a8\u09b9\u09be\u099c", "\u09aa\u09bf\u09a4\u09b2", "\u09b9\u0982\u09b8", "\u09a6\u09cb\u09af\u09bc\u09c7\u09b2"}, 4));
        questions.add(new QuestionData("\u09a2\u09be\u0995\u09be\u09b0 \u09ac\u09bf\u0996\u09cd\u09af\u09be\u09a4 \u09b8\u09cd\u09a5\u09be\u09a8 \u0995\u09cb\u09a8\u099f\u09bf?", new String[]{"\u09b2\u09be\u09b2\u09ac\u09be\u0997 \u0995\u09c7\u09b2\u09cd\u09b2\u09be", "\u0995\u0995\u09cd\u09b8\u09ac\u09be\u099c\u09be\u09b0", "\u09b8\u09c1\u09a8\u09cd\u09a6\u09b0\u09ac\u09a8", "\u09b0\u09be\u09ae\u09c1\u09b0"}, 1));
        questions.add(new QuestionData("\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7\u09b0 \u09ae\u09cb\u099f \u099c\u09c7\u09b2\u09be \u0995\u09df\u099f\u09bf?", new String[]{"\u09ec\u09ea", "\u09ec\u09e7", "\u09ec\u09eb", "\u09ed\u09e6"}, 1));
        questions.add(new QuestionData("\u09ac\u09bf\u09b6\u09cd\u09ac\u09c7\u09b0 \u09ac\u09c3\u09b9\u09a4\u09cd\u09a4\u09ae \u09ae\u09bf\u09a0\u09be\u09aa\u09be\u09a8\u09bf\u09b0 \u09a8\u09a6\u09c0\u09b0 \u09a8\u09be\u09ae \u0995\u09bf?", new String[]{"\u09aa\u09a6\u09cd\u09ae\u09be", "\u0997\u0999\u09cd\u0997\u09be", "\u09ac\u0999\u09cd\u0997\u09cb\u09aa\u09b8\u09be\u0997\u09b0", "\u09ae\u09c7\u0998\u09a8\u09be"}, 2));
        questions.add(new QuestionData("\u09b9\u09bf\u09a8\u09cd\u09a6\u09c1 \u09aa\u099e\u09cd\u099c\u09bf\u0995\u09be\u09af\u09bc \u09ac\u09be\u0982\u09b2\u09be \u0995\u09cd\u09af\u09be\u09b2\u09c7\u09a8\u09cd\u09a1\u09be\u09b0\u09c7\u09b0 \u09aa\u09cd\u09b0\u09a5\u09ae \u09ae\u09be\u09b8 \u0995\u09cb\u09a8\u099f\u09bf?", new String[]{"\u09ab\u09be\u09b2\u09cd\u0997\u09c1\u09a8", "\u099a\u09c8\u09a4\u09cd\u09b0", "\u09ac\u09c8\u09b6\u09be\u0996", "\u099c\u09cd\u09af\u09c8\u09b7\u09cd\u09a0"}, 3));
        questions.add(new QuestionData("\u09ac\u0999\u09cd\u0997\u09ad\u09ac\u09a8 \u0995\u09cb\u09a5\u09be\u09af\u09bc \u0985\u09ac\u09b8\u09cd\u09a5\u09bf\u09a4?", new String[]{"\u09a2\u09be\u0995\u09be", "\u09ac\u09b0\u09bf\u09b6\u09be\u09b2", "\u099a\u099f\u09cd\u099f\u0997\u09cd\u09b0\u09be\u09ae", "\u09b0\u09be\u099c\u09b6\u09be\u09b9\u09c0"}, 1));
        questions.add(new QuestionData("\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7\u09b0 \u09aa\u09cd\u09b0\u09a7\u09be\u09a8 \u09a8\u09a6\u09c0 \u0995\u09cb\u09a8\u099f\u09bf?", new String[]{"\u09af\u09ae\u09c1\u09a8\u09be", "\u0997\u0999\u09cd\u0997\u09be", "\u09aa\u09a6\u09cd\u09ae\u09be", "\u09ae\u09c7\u0998\u09a8\u09be"}, 3));
        questions.add(new QuestionData("\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7\u09b0 \u09b8\u09b0\u09cd\u09ac\u09ac\u09c3\u09b9\u09ce \u09b6\u09b9\u09b0 \u0995\u09cb\u09a8\u099f\u09bf?", new String[]{"\u099a\u099f\u09cd\u099f\u0997\u09cd\u09b0\u09be\u09ae", "\u09b8\u09bf\u09b2\u09c7\u099f", "\u09b0\u09be\u099c\u09b6\u09be\u09b9\u09c0", "\u09a2\u09be\u0995\u09be"}, 4));
        questions.add(new QuestionData("\u09ac\u09bf\u09b6\u09cd\u09ac\u09c7\u09b0 \u09b8\u09ac\u099a\u09c7\u09af\u09bc\u09c7 \u09ac\u09a1\u09bc \u09ae\u09cd\u09af\u09be\u09a8\u0997\u09cd\u09b0\u09cb\u09ad \u09ac\u09a8 \u0995\u09cb\u09a8\u099f\u09bf?", new String[]{"\u09b8\u09c1\u09a8\u09cd\u09a6\u09b0\u09ac\u09a8", "\u099f\u09be\u0999\u09cd\u0997\u09be\u0987\u09b2", "\u0995\u0995\u09cd\u09b8\u09ac\u09be\u099c\u09be\u09b0", "\u09ae\u0982\u09b2\u09be"}, 1));
        questions.add(new QuestionData("\u09aa\u09c3\u09a5\u09bf\u09ac\u09c0\u09b0 \u09b8\u09b0\u09cd\u09ac\u09cb\u099a\u09cd\u099a \u09aa\u09b0\u09cd\u09ac\u09a4 \u0995\u09cb\u09a8\u099f\u09bf?", new String[]{"\u0985\u09cd\u09af\u09be\u09aa\u09be\u099a\u09bf", "\u098f\u09ad\u09be\u09b0\u09c7\u09b8\u09cd\u099f", "\u09ab\u09c1\u099c\u09bf", "\u0995\u09bf\u09b2\u09bf\u09ae\u09be\u099e\u09cd\u099c\u09be\u09b0\u09cb"}, 2));
        questions.add(new QuestionData("\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7\u09b0 \u09ae\u09c1\u09a6\u09cd\u09b0\u09be\u09b0 \u09a8\u09be\u09ae \u0995\u09bf?", new String[]{"\u09b0\u09c1\u09aa\u09bf", "\u099f\u09be\u0995\u09be", "\u09a1\u09b2\u09be\u09b0", "\u09aa\u09be\u0989\u09a8\u09cd\u09a1"}, 2));
        questions.add(new QuestionData("\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7\u09b0 \u099c\u09be\u09a4\u09c0\u09af\u09bc \u09b8\u0999\u09cd\u0997\u09c0\u09a4 \u0995\u09cb\u09a8\u099f\u09bf?", new String[]{"\u0986\u09ae\u09be\u09b0 \u09b8\u09cb\u09a8\u09be\u09b0 \u09ac\u09be\u0982\u09b2\u09be", "\u099c\u09af\u09bc \u09ac\u09be\u0982\u09b2\u09be", "\u09a7\u09a8 \u09a7\u09be\u09a8\u09cd\u09af \u09aa\u09c1\u09b7\u09cd\u09aa \u09ad\u09b0\u09be", "\u0986\u09b8\u09b0\u09c7 \u0986\u09b8\u09b0\u09c7 \u09ae\u09be\u09b2\u09be"}, 1));
        questions.add(new QuestionData("\u09ac\u09bf\u09b6\u09cd\u09ac\u09c7\u09b0 \u09b8\u09ac\u099a\u09c7\u09af\u09bc\u09c7 \u09ac\u09c7\u09b6\u09c0 \u09b9\u09df \u0995\u09cb\u09a8 \u09b8\u09ac\u099c\u09bf?", new String[]{"\u09aa\u09be\u09b2\u0982", "\u09ac\u09c7\u0997\u09c1\u09a8", "\u09b6\u09be\u0995", "\u099f\u09ae\u09c7\u099f\u09cb"}, 2));
        questions.add(new QuestionData("\u09a2\u09be\u0995\u09be\u09df \u0995\u09a4\u09cb\u099f\u09bf \u09a5\u09be\u09a8\u09be \u09a8\u09be\u09ae \u0986\u099b\u09c7?", new String[]{"\u09eb\u09e6", "\u09e8\u09eb", "\u09e9\u09e6", "\u09e8\u09e6"}, 1));
        questions.add(new QuestionData("\u09df\u09be\u09ae\u09be\u09a6\u09c7\u09b0 \u09ae\u09be\u09a4\u09c3\u09ad\u09be\u09b7\u09be \u0995\u09bf?", new String[]{"\u09ac\u09be\u0982\u09b2\u09be", "\u09b9\u09bf\u09a8\u09cd\u09a6\u09bf", "\u0987\u0982\u09b0\u09c7\u099c\u09c0", "\u09aa\u09be\u099e\u09cd\u099c\u09be\u09ac\u09c0"}, 1));
        questions.add(new QuestionData("\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7\u09b0 \u099c\u09be\u09a4\u09c0\u09af\u09bc \u0996\u09c7\u09b2\u09be \u0995\u09bf?", new String[]{"\u0995\u09cd\u09b0\u09bf\u0995\u09c7\u099f", "\u09ab\u09c1\u099f\u09ac\u09b2", "\u09b9\u0995\u09bf", "\u09ac\u09cd\u09af\u09be\u09a1\u09ae\u09bf\u09a8\u09cd\u099f\u09a8"}, 3));
        questions.add(new QuestionData("\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7\u09b0 \u09aa\u09cd\u09b0\u09a7\u09be\u09a8 \u09b0\u09aa\u09cd\u09a4\u09be\u09a8\u09bf \u09aa\u09a3\u09cd\u09af \u0995\u09bf?", new String[]{"\u0997\u09be\u09b0\u09cd\u09ae\u09c7\u09a8\u09cd\u099f", "\u099a\u09bf\u0982\u09a1\u09bc\u09bf", "\u0995\u09be\u09aa\u09a1\u09bc", "\u09a7\u09be\u09a8"}, 1));
        questions.add(new QuestionData("\u099c\u09b2\u09ac\u09be\u09af\u09bc\u09c1\u09b0 \u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09a8 \u0995\u09bf?", new String[]{"\u0997\u09cd\u09b2\u09cb\u09ac\u09be\u09b2 \u0993\u09af\u09bc\u09be\u09b0\u09cd\u09ae\u09bf\u0982", "\u09b9\u09bf\u09ae\u09b6\u09c0\u09a4\u09b2", "\u09b6\u09c0\u09a4\u09b2", "\u0997\u09b0\u09ae"}, 1));
        questions.add(new QuestionData("\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7\u09b0 \u09ae\u09c1\u0995\u09cd\u09a4\u09bf\u09af\u09c1\u09a6\u09cd\u09a7\u09c7\u09b0 \u09aa\u09cd\u09b0\u09a7\u09be\u09a8 \u09b8\u09ae\u09af\u09bc\u0995\u09be\u09b2 \u0995\u09a4?", new String[]{"\u09ef \u09ae\u09be\u09b8", "\u09e7 \u09ac\u099b\u09b0", "\u09e9 \u09ae\u09be\u09b8", "\u09ec \u09ae\u09be\u09b8"}, 1));
        questions.add(new QuestionData("\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7\u09b0 \u09aa\u09cd\u09b0\u09a5\u09ae \u09ae\u09b9\u09bf\u09b2\u09be \u09aa\u09cd\u09b0\u09a7\u09be\u09a8\u09ae\u09a8\u09cd\u09a4\u09cd\u09b0\u09c0 \u0995\u09c7?", new String[]{"\u09b6\u09c7\u0996 \u09b9\u09be\u09b8\u09bf\u09a8\u09be", "\u0996\u09be\u09b2\u09c7\u09a6\u09be \u099c\u09bf\u09af\u09bc\u09be", "\u09ae\u09ae\u09a4\u09be \u09ac\u09a8\u09cd\u09a6\u09cd\u09af\u09cb\u09aa\u09be\u09a7\u09cd\u09af\u09be\u09af\u09bc", "\u09b8\u09c1\u09b0\u09be\u0987\u09af\u09bc\u09be \u09b8\u09be\u09b0\u09cb\u09af\u09bc\u09be\u09b0"}, 2));
        questions.add(new QuestionData("\u09ac\u09be\u0982\u09b2\u09be\u09a6\u09c7\u09b6\u09c7\u09b0 \u099c\u09a8\u09aa\u09cd\u09b0\u09bf\u09af\u09bc \u09aa\u09a4\u09cd\u09b0\u09bf\u0995\u09be \u0995\u09cb\u09a8\u099f\u09bf?", new String[]{"\u09ac\u09bf\u09a1\u09bf \u09a8\u09bf\u0989\u099c", "\u09a6\u09c8\u09a8\u09bf\u0995 \u09aa\u09cd\u09b0\u09a5\u09ae \u0986\u09b2\u09cb", "\u09aa\u09cd\u09b0\u09a5\u09ae \u0986\u09b2\u09cb", "\u09ac\u09a3\u09bf\u0995 \u09ac\u09be\u09b0\u09cd\u09a4\u09be"}, 2));

        // The shuffle runs on every creation and before the first question is shown. The resumed
        // index therefore selects whatever question now sits at that position, not the one shown
        // at that position in an earlier session.
        Collections.shuffle(questions);
        // Show the question at the saved position
        showQuestion(currentIndex);

        // Non-premium users are asked to connect a VPN
        isVpnConnected = VpnStatus.isConnected(this);
        // Without a detected VPN, the only difference is this long toast and the fixed, lower
        // payouts in showResultDialog.
        if (!isVpnConnected) {
            Toast.makeText(getApplicationContext(), "\u09ad\u09bf\u09aa\u09bf\u098f\u09a8 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8 \u0964\n\u09a8\u09be\u09b9\u09b2\u09c7 \u09aa\u09df\u09c7\u09a8\u09cd\u099f \u09af\u09cb\u0997 \u09b9\u09ac\u09c7\u09a8\u09be\u0964", Toast.LENGTH_LONG).show();
        }

        // The integer passed to QuizBanglaClickListener chooses its action. This screen uses 0 for
        // this view and 1 for the claim button.
        backButton.setOnClickListener(new QuizBanglaClickListener(this, 0));

        //internet listener
        connectivityReceiver = new ConnectivityReceiver(this, 3);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Each onCreate registers the receiver and onDestroy unregisters it. Android throws if a
        // receiver is unregistered without a matching registration, so these two calls must stay
        // paired.
        registerReceiver(connectivityReceiver, filter);

        // Options stay locked while the saved cooldown is active
        if (Cooldowns.isLocked(this, prefName)) {
            // handler and cooldownTask are set only when a cooldown is active. onDestroy checks
            // handler for null for that reason.
            handler = ViewUtils.createHandler(submitButton, PREF_NONE);
            cooldownTask = new DelayedTaskRunnable(this, 4);
            // post queues the task on the handler's looper, so it runs after onCreate returns, not
            // inline.
            handler.post(cooldownTask);
            setOptionsEnabled(false);
        } else {
            // With no cooldown, the options and the submit button accept clicks straight away.
            setOptionsEnabled(true);
        }
        claimButton.setOnClickListener(new QuizBanglaClickListener(this, 1));
    }

    public final void showQuestion(int index) {
        // If the index is past the end, only the "Quiz Finished" toast appears and the views keep
        // their previous text and listeners. For example, with 25 questions an index of 25 reaches
        // this branch.
        if (index < questions.size()) {

            QuestionData q = (QuestionData) questions.get(index);
            questionText.setText(q.title);
            option1.setText(q.choices[0]);
            option2.setText(q.choices[1]);
            option3.setText(q.choices[2]);
            option4.setText(q.choices[3]);
            // New listeners are attached on each call. Each one carries its fixed position, 0 to
            // 3, and a reference to this activity.
            option1.setOnClickListener(new QuizBanglaOptionClickListener(this, 0));
            option2.setOnClickListener(new QuizBanglaOptionClickListener(this, 1));
            option3.setOnClickListener(new QuizBanglaOptionClickListener(this, 2));
            option4.setOnClickListener(new QuizBanglaOptionClickListener(this, 3));

        } else {
            Toast.makeText(this, "Quiz Finished", Toast.LENGTH_SHORT).show();

        }
    }

    //show result dialogBox
    public final void showResultDialog(int selectedIndex) {
        // The answer comes from currentIndex, not from the index last given to showQuestion, so
        // callers must keep the two in step. If currentIndex is at or past the list size, get
        // throws IndexOutOfBoundsException.
        int correctAnswerIndex = ((QuestionData) questions.get(currentIndex)).answerIndex;
        if (selectedIndex == correctAnswerIndex) {
            if (isVpnConnected) {
                // nextInt(11) returns 0 to 10, so the award is 20 to 30. For example, a draw of 7
                // gives 27.
                earnedPoints = random.nextInt(11) + 20; //20 - 30;
            } else {
                // Without a VPN, a correct answer always earns exactly 5.
                earnedPoints = 5;
            }
        } else {
            if (isVpnConnected) {
                // nextInt(10) returns 0 to 9, so the award is 1 to 10. For example, a draw of 0
                // gives 1.
                earnedPoints = random.nextInt(10) + 1; // 1 - 10;
            } else {
                // Without a VPN, a wrong answer earns exactly 2.
                earnedPoints = 2;
            }
        }

        // This local variable shadows the dialog field, and the field is never assigned here.
        Dialog dialog = new Dialog(this);
        // Back presses and taps outside the dialog do not close it, so the close button is the
        // only exit offered.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_quiz_bangla_earn_point_result_dialog);

        ImageView resultImage = dialog.findViewById(R.id.resultImage);
        TextView resultText = dialog.findViewById(R.id.resultText);
        Button closeBtn = dialog.findViewById(R.id.closeBtn);
        resultImage.setImageResource(R.drawable.ic_success);
        // Points are always worked out above, but they are shown only while answeredCount is below
        // the limit. For example, with a limit of 20 and a count of 20, the limit image and limit
        // message appear instead.
        if(answeredCount < totalLimit){
            resultText.setText("\u0986\u09aa\u09a8\u09bf \u099c\u09bf\u09a4\u09c7\u099b\u09c7\u09a8 " + earnedPoints + " \u09aa\u09df\u09c7\u09a8\u09cd\u099f !!");
        }else{
            resultImage.setImageResource(R.mipmap.ic_quiz_limit);
            resultText.setText(getString(R.string.quiz_result_dialog_max_time));
        }

        closeBtn.setText("\u0995\u09cd\u09b2\u09c7\u0987\u09ae");
        // Action code 3 receives this activity and the dialog, so that listener decides what the
        // button does and when the dialog closes.
        closeBtn.setOnClickListener(new ActionClickListener(3, this, dialog));

        dialog.show();
    }

    public final void loadInterstitialAd(){
        // Until interstitialAd has been assigned, a call repeats SDK initialization through the
        // same listener type used in onCreate and does not load an ad.
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        } else {
            AppLovinSdk.initializeSdk(this, new QuizBanglaSdkInitListener(this));
        }
    }

    public final void saveProgress() {
        savedCount = 0;
        String limitPoint = getString(R.string.quiz_point_limit);
        // The limit is parsed again from the resource instead of using totalLimit, with the same
        // NumberFormatException risk.
        int maxLimit = Integer.parseInt(limitPoint);
        SharedPreferences sp = getSharedPreferences("quiz_banglaAndEarnPoint", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("tempBalance", tempBalance);
        // The stored count never goes above the limit. For example, with a limit of 20 and
        // answeredCount 23, 20 is saved.
        savedCount = (answeredCount <= maxLimit) ? answeredCount : maxLimit;
        editor.putInt("quiz_bangla_lastCountPoint", savedCount);
        // apply saves in the background and returns at once. The values in this instance's
        // SharedPreferences object change straight away, while the file is written later.
        editor.apply();
    }

    // Sets whether the submit button and the options accept clicks
    public final void setOptionsEnabled(boolean enabled) {
        // setClickable only changes whether clicks are accepted. The views do not look disabled,
        // and the RadioGroup itself is left unchanged.
        submitButton.setClickable(enabled);
        option1.setClickable(enabled);
        option2.setClickable(enabled);
        option3.setClickable(enabled);
        option4.setClickable(enabled);
    }




    @Override
    public final void onResume() {
        Window window = getWindow();
        // These flags hide the navigation bar and keep it hidden after a swipe, while the layout
        // stays stable, so the quiz stays full screen.
        window.getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryLight));
        // The window settings are applied before super.onResume.
        super.onResume();
    }

    //for  system bar color
    @Override
    public final void onPause() {
        // The same immersive flags and status bar color are set again when the activity pauses.
        super.onPause();
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryLight));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This removes the receiver registered in onCreate so the destroyed activity gets no more
        // connectivity broadcasts.
        unregisterReceiver(connectivityReceiver);
        // The null check is needed because handler is set only when a cooldown was active in
        // onCreate. Removing the task stops a pending run from touching this destroyed activity.
        if (handler != null) {
            handler.removeCallbacks(cooldownTask);
        }
    }
}
