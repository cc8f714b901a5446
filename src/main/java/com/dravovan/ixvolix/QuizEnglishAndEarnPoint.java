/*
 * Runs an English-to-Bengali phrase quiz that awards points per answer and keeps its progress in
 * shared preferences. onCreate restores the answered count and a pending balance, builds and
 * shuffles the question list, and shows the question at the restored position. It then checks
 * Cooldowns.isLocked: if locked, it starts a cooldown task and disables the options, otherwise it
 * enables them. Option clicks reach showResultDialog, which picks a random reward from whether the
 * answer matched and whether a VPN was seen at creation, and hands the claim to
 * ActionClickListener. saveProgress writes back the same keys onCreate reads, and onDestroy
 * unregisters the connectivity receiver and drops any pending cooldown callback.
 */
package com.dravovan.ixvolix;

import ui.DelayedTaskRunnable;

import util.VpnStatus;
import util.ViewUtils;

import app.ixvolix.handlers.QuizEnglishOptionClickListener;
import app.ixvolix.handlers.QuizEnglishClickListener;
import app.ixvolix.handlers.QuizEnglishSdkInitListener;
import app.ixvolix.handlers.QuizItem;
import app.ixvolix.handlers.ActionClickListener;
import app.ixvolix.handlers.ConnectivityReceiver;

import android.app.Dialog;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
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

public class QuizEnglishAndEarnPoint extends AppCompatActivity {

    public MaxInterstitialAd interstitialAd;
    public TextView questionText,titleText;
    public android.widget.RadioGroup optionGroup;
    public android.widget.RadioButton optionOne,optionTwo,optionThree,optionFour;
    public ImageView backButton;
    public RelativeLayout rootLayout;
    public TextView scoreText;
    /**
     * Raw list that only ever receives QuizItem objects; both showQuestion and showResultDialog
     * read it by position and cast each element back to QuizItem.
     */
    public ArrayList questions;
    /**
     * Position of the question on screen; onCreate starts it at the restored answered count, so a
     * returning user resumes at that position in the list.
     */
    public int questionIndex = 0;
    public Button actionButton,claimButton;
    public boolean adClicked = false;
    /**
     * Pending balance kept across launches; inside this class it is only loaded in onCreate and
     * written back in saveProgress.
     */
    public int tempBalance = 0;
    /**
     * Restored from preferences, compared with maxPoints to choose the dialog text, and capped to
     * maxPoints when saved.
     */
    public int answeredCount = 0;
    /**
     * Parsed from a string resource, so a non-numeric resource value makes onCreate throw
     * NumberFormatException.
     */
    public int maxPoints = 0;
    public final Random random = new Random();
    public ConnectivityReceiver connectivityReceiver;
    public final String prefName = "quizEnglishAndEarn";
    /**
     * earnedPoints stays -1 until the first showResultDialog call sets it; savedCount holds the
     * count last written by saveProgress.
     */
    public int earnedPoints = -1,savedCount=0;
    public Dialog dialog;
    public Handler handler;
    /**
     * Both are set only when the cooldown is locked in onCreate, which is why onDestroy checks
     * handler for null first.
     */
    public DelayedTaskRunnable cooldownTask;
    /**
     * Sampled once in onCreate and not refreshed here, so the reward ranges in showResultDialog
     * follow the state at launch.
     */
    public boolean isVpnConnected = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_english_and_earn_point);

        questionText = findViewById(R.id.questionTextView);
        titleText = findViewById(R.id.titleText);
        rootLayout = findViewById(R.id.rootLayout);
        ImageView backreduceButton = findViewById(R.id.backreduce);
        optionGroup = findViewById(R.id.optionGroup);
        optionOne = findViewById(R.id.optionOne);
        optionTwo = findViewById(R.id.optionTwo);
        optionThree = findViewById(R.id.optionThree);
        optionFour = findViewById(R.id.optionFour);
        backButton = findViewById(R.id.imageBulb);
        scoreText = findViewById(R.id.score);
        actionButton = findViewById(R.id.actionButton);
        claimButton = findViewById(R.id.nextButton);

        // interstitialAd is still null at this point; loadInterstitialAd runs this same
        // initialization again for as long as it stays null.
        AppLovinSdk.initializeSdk(this, new QuizEnglishSdkInitListener(this));

        titleText.setText("ইংরেজী কুইজ");

        rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.teacher_green_bg));
        claimButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.teacher_green_bg)));

        //ENGLISH OBJECT QUIZ
        maxPoints = Integer.parseInt(getString(R.string.quiz_rankMaxPoint));
        // The preference file name and both keys must match the ones in saveProgress, or saved
        // progress will not be found on the next launch.
        SharedPreferences sp = getSharedPreferences("quiz_englishAndEarnPoint",MODE_PRIVATE);
        tempBalance = sp.getInt("tempBalance",0);
        answeredCount = sp.getInt("quiz_english_lastCountPoint",0);
        // The list below is rebuilt and shuffled on every launch, so resuming at this position
        // shows a different question each time. A count of 26 or more runs past the list's end,
        // and showQuestion then only shows the finished toast.
        questionIndex = answeredCount;
        scoreText.setText(answeredCount + "/" + maxPoints);

        // Each item carries the question, exactly four options and an expected answer value;
        // showResultDialog compares that value directly with the value the option listener passes
        // in.
        ArrayList<QuizItem> quizItems = new ArrayList<>();
        quizItems.add(new QuizItem("What's your name এর বাংলা অর্থ কি?", new String[]{"তোমার নাম কি?", "তুমি কেমন আছ?", "তুমি কোথায় যাচ্ছ?", "তুমি কি জানো?"}, 1));
        quizItems.add(new QuizItem("How are you এর বাংলা অর্থ কি?", new String[]{"তুমি কোথায় আছ?", "তুমি কি ভাল আছ?", "তুমি কেমন আছ?", "তুমি কি বলছ?"}, 3));
        quizItems.add(new QuizItem("What is your age এর বাংলা অর্থ কি?", new String[]{"তুমি কত বড়?", "তোমার বয়স কত?", "তুমি কত বছর?", "তুমি কি জানো?"}, 2));
        quizItems.add(new QuizItem("Where do you live এর বাংলা অর্থ কি?", new String[]{"তুমি কোথায় থাকো?", "তুমি কোথায় যাও?", "তুমি কি জানো?", "তুমি কেমন আছ?"}, 1));
        quizItems.add(new QuizItem("What do you like এর বাংলা অর্থ কি?", new String[]{"তুমি কি পছন্দ কর?", "তুমি কিভাবে আছ?", "তুমি কি বলছ?", "তুমি কি চাই?"}, 1));
        quizItems.add(new QuizItem("What is your favorite color এর বাংলা অর্থ কি?", new String[]{"তুমি কি রঙ পছন্দ কর?", "তোমার প্রিয় রঙ কি?", "তুমি কোথায় যাচ্ছ?", "তুমি কি বলছ?"}, 2));
        quizItems.add(new QuizItem("What do you do এর বাংলা অর্থ কি?", new String[]{"তুমি কি কর?", "তুমি কোথায় যাচ্ছ?", "তুমি কেমন আছ?", "তুমি কি পছন্দ কর?"}, 1));
        quizItems.add(new QuizItem("What is your father's name এর বাংলা অর্থ কি?", new String[]{"তুমি বাবার কাছে যাচ্ছ?", "তোমার বাবার নাম কি?", "তুমি কি জানো?", "তুমি কোথায় যাচ্ছ?"}, 2));
        quizItems.add(new QuizItem("What do you want to eat এর বাংলা অর্থ কি?", new String[]{"তুমি কি খেল?", "তুমি কি খেতে চাও?", "তুমি কি খাবার পছন্দ কর?", "তুমি কোথায় যাচ্ছ?"}, 2));
        quizItems.add(new QuizItem("How old are you এর বাংলা অর্থ কি?", new String[]{"তুমি কত বছরের?", "তুমি কি জানো?", "তুমি কোথায় ছিলে?", "তুমি কি ভাল আছ?"}, 1));
        quizItems.add(new QuizItem("Do you have any siblings এর বাংলা অর্থ কি?", new String[]{"তুমি কি বড়?", "তোমার কি ভাইবোন আছে?", "তুমি কি শুনছ?", "তুমি কি জানতে চাও?"}, 2));
        quizItems.add(new QuizItem("What is your school name এর বাংলা অর্থ কি?", new String[]{"তুমি কোথায় পড়ছ?", "তুমি কি স্কুলে যাচ্ছ?", "তোমার স্কুলের নাম কি?", "তুমি কি জানো?"}, 3));
        quizItems.add(new QuizItem("Where do you study এর বাংলা অর্থ কি?", new String[]{"তুমি কি পড়ছ?", "তুমি কোথায় যাচ্ছ?", "তুমি কোথায় পড়ো?", "তুমি কি জানো?"}, 3));
        quizItems.add(new QuizItem("What is your favorite food এর বাংলা অর্থ কি?", new String[]{"তুমি কোথায় খাবার চাও?", "তুমি কি খাবার পছন্দ কর?", "তোমার প্রিয় খাবার কি?", "তুমি কি খাচ্ছ?"}, 3));
        quizItems.add(new QuizItem("What time is it এর বাংলা অর্থ কি?", new String[]{"তুমি কি জানো?", "কতটা বাজে?", "তুমি কিভাবে জানলে?", "তুমি কি বলছ?"}, 2));
        quizItems.add(new QuizItem("What is your hobby এর বাংলা অর্থ কি?", new String[]{"তুমি কি ভালোবাসো?", "তুমি কোথায় যাচ্ছ?", "তোমার শখ কি?", "তুমি কিভাবে থাকো?"}, 3));
        quizItems.add(new QuizItem("Can you help me এর বাংলা অর্থ কি?", new String[]{"তুমি কি আমাকে সাহায্য করতে পার?", "তুমি কি জানো?", "তুমি কি আছ?", "তুমি কি খাচ্ছ?"}, 1));
        quizItems.add(new QuizItem("What is your favorite sport এর বাংলা অর্থ কি?", new String[]{"তুমি কি খেলছ?", "তোমার প্রিয় খেলা কি?", "তুমি কোথায় যাচ্ছ?", "তুমি কি জানতে চাও?"}, 2));
        quizItems.add(new QuizItem("What do you want to be when you grow up এর বাংলা অর্থ কি?", new String[]{"তুমি কি হতে চাও?", "তুমি বড় হলে কি হতে চাও?", "তুমি কোথায় যাচ্ছ?", "তুমি কি জানো?"}, 2));
        quizItems.add(new QuizItem("How was your day এর বাংলা অর্থ কি?", new String[]{"তুমি কোথায় যাচ্ছ?", "তুমি কি বলছ?", "তোমার দিন কেমন ছিল?", "তুমি কি জানো?"}, 3));
        quizItems.add(new QuizItem("What is your favorite animal এর বাংলা অর্থ কি?", new String[]{"তুমি কি জানো?", "তোমার প্রিয় পশু কি?", "তুমি কোথায় যাচ্ছ?", "তুমি কি পশু পছন্দ কর?"}, 2));
        quizItems.add(new QuizItem("What do you want to learn এর বাংলা অর্থ কি?", new String[]{"তুমি কি খেলছ?", "তুমি কি শিখতে চাও?", "তুমি কোথায় যাচ্ছ?", "তুমি কি জানো?"}, 2));
        quizItems.add(new QuizItem("What is your favorite movie এর বাংলা অর্থ কি?", new String[]{"তুমি কি দেখেছ?", "তোমার প্রিয় সিনেমা কি?", "তুমি কোথায় যাচ্ছ?", "তুমি কি জানো?"}, 2));
        quizItems.add(new QuizItem("Do you like to read books এর বাংলা অর্থ কি?", new String[]{"তুমি কি বই পড়তে পছন্দ কর?", "তুমি কোথায় যাচ্ছ?", "তুমি কি পড়ছ?", "তুমি কি জানো?"}, 1));
        quizItems.add(new QuizItem("What is your dream job এর বাংলা অর্থ কি?", new String[]{"তুমি কি জানো?", "তোমার স্বপ্নের কাজ কি?", "তুমি কোথায় যাচ্ছ?", "তুমি কি কাজ কর?"}, 2));
        quizItems.add(new QuizItem("What do you want to do today এর বাংলা অর্থ কি?", new String[]{"তুমি কি যাচ্ছ?", "তুমি কি জানতে চাও?", "তুমি আজ কি করতে চাও?", "তুমি কোথায় যাচ্ছ?"}, 3));

        // Shuffles with the default random source, so the order is not fixed or repeatable between
        // runs.
        Collections.shuffle(quizItems);

        questions = quizItems;
        showQuestion(questionIndex);
        // Shows a warning toast when no VPN is detected; the lower fixed rewards in
        // showResultDialog apply for the rest of this activity's life.
        isVpnConnected = VpnStatus.isConnected(this);
        if (!isVpnConnected) {
            Toast.makeText(getApplicationContext(), "ভিপিএন কানেক্ট করুন ।\nনাহলে পয়েন্ট যোগ হবেনা।", Toast.LENGTH_LONG).show();
        }
        backButton.setOnClickListener(new QuizEnglishClickListener(this, 0));

        // Registered for connectivity change broadcasts here and unregistered in onDestroy; the
        // two calls must stay paired.
        connectivityReceiver = new ConnectivityReceiver(this, 4);
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, filter);

        // A locked cooldown posts the cooldown task at once and makes the options unclickable.
        // Otherwise the options are made clickable.
        if (Cooldowns.isLocked(this,
                prefName)){
            handler = ViewUtils.createHandler(actionButton,0);
            cooldownTask = new DelayedTaskRunnable(this, 5);
            handler.post(cooldownTask);
            setOptionsEnabled(false);
        }else{
            setOptionsEnabled(true);
        }
        claimButton.setOnClickListener(new QuizEnglishClickListener(this, 1));
    }

    /**
     * Covers the action button and the four options only. The claim button and the back button
     * stay clickable.
     */
    public final void setOptionsEnabled(boolean enabled) {
        // setClickable stops clicks without changing how the views look, unlike setEnabled.
        actionButton.setClickable(enabled);
        optionOne.setClickable(enabled);
        optionTwo.setClickable(enabled);
        optionThree.setClickable(enabled);
        optionFour.setClickable(enabled);
    }

    public final void showQuestion(int questionIndex) {
        // Past the end of the list only a toast appears, and the previous question and options
        // stay on screen.
        if (questionIndex < questions.size()) {

            QuizItem currentQuestion = (QuizItem) questions.get(questionIndex);

            questionText.setText(currentQuestion.question);
            String[] options = currentQuestion.options;

            // Reads indices 0 to 3, so an item with fewer than four options throws
            // ArrayIndexOutOfBoundsException.
            optionOne.setText(options[0]);
            optionTwo.setText(options[1]);
            optionThree.setText(options[2]);
            optionFour.setText(options[3]);

            // Listeners are re-created on every call. View.setOnClickListener also makes a view
            // clickable again, so a state set by setOptionsEnabled(false) lasts only until the
            // next showQuestion call.
            optionOne.setOnClickListener(new QuizEnglishOptionClickListener(this,0));
            optionTwo.setOnClickListener(new QuizEnglishOptionClickListener(this,1));
            optionThree.setOnClickListener(new QuizEnglishOptionClickListener(this,2));
            optionFour.setOnClickListener(new QuizEnglishOptionClickListener(this,3));

        }else {
            Toast.makeText(this, "Quiz Finished!", Toast.LENGTH_SHORT).show();
        }
    }

    public final void showResultDialog(int answerIndex) {
        // The expected answer comes from the field questionIndex, not from the argument, which is
        // the chosen option's value from the listener.
        int originalIndex = ((QuizItem)questions.get(questionIndex)).answerIndex;
        if (answerIndex == originalIndex){
            if (isVpnConnected) {
                // Matching with a VPN gives 20 to 30 points, since nextInt(11) returns 0 to 10.
                // Without a VPN the reward is a flat 5.
                earnedPoints = random.nextInt(11) + 20;
            } else {
                earnedPoints = 5;
            }
        } else {
            if (isVpnConnected) {
                // A wrong answer with a VPN gives 1 to 10 points, since nextInt(10) returns 0 to
                // 9. Without a VPN it gives a flat 2.
                earnedPoints = random.nextInt(10) + 1;
            } else {
                earnedPoints = 2;
            }
        }
        // This local variable hides the dialog field, which stays unassigned; ActionClickListener
        // receives the dialog directly.
        Dialog dialog = new Dialog(this);
        // Back presses and touches outside cannot close the dialog, so the claim button is the
        // only way out of it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.earn_point_result_dialog);

        ImageView resultImage = dialog.findViewById(R.id.imageGraphic);
        TextView resultText = dialog.findViewById(R.id.resultText);
        Button closeButton = dialog.findViewById(R.id.buttonClose);

        resultImage.setImageResource(R.drawable.quiz_pointgraphic);
        // Once answeredCount reaches maxPoints, the completion image and message replace the
        // points text, though earnedPoints has still been set above.
        if (answeredCount < maxPoints) {
            resultText.setText("আপনি জিতেছেন "+ earnedPoints +" পয়েন্ট !!");
        } else {
            resultImage.setImageResource(R.drawable.quiz_rank_compfin_img);
            resultText.setText(getString(R.string.quiz_level_completed_msg));
        }

        closeButton.setText("ক্লেইম");
        closeButton.setOnClickListener(new ActionClickListener(4,this,dialog));

        dialog.show();
    }

    public final void loadInterstitialAd() {
        // Loads an ad only once the ad object exists; until then it re-initializes the SDK with
        // the same kind of listener used in onCreate.
        if (! (interstitialAd == null))
            interstitialAd.loadAd();
        else
            AppLovinSdk.initializeSdk(this,new QuizEnglishSdkInitListener(this));
    }

    public final void saveProgress(){

        savedCount = 0;
        // Re-reads the same resource as maxPoints, so the cap here does not depend on onCreate
        // having run first.
        int mxPoints = Integer.parseInt(getString(R.string.quiz_rankMaxPoint));
        SharedPreferences.Editor editor = getSharedPreferences("quiz_englishAndEarnPoint",MODE_PRIVATE).edit();
        editor.putInt("tempBalance",tempBalance);
        // Clamps the stored count to the maximum; for example, with a maximum of 20 and 23
        // answered, 20 is saved.
        savedCount = answeredCount <= mxPoints ? answeredCount : mxPoints;
        editor.putInt("quiz_english_lastCountPoint",savedCount);
        // apply writes in the background and returns at once, so a read right after this call may
        // come before the write reaches disk.
        editor.apply();
    }

    @Override
    public final void onResume() {
        // Hides the navigation bar in sticky immersive mode, so swiping it back shows it only
        // briefly.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Uses the same green colour as the root layout and claim button set in onCreate.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.teacher_green_bg));
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Calling finish after the default back handling makes sure the activity closes.
        finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Applies the same flags and colour as onResume, this time after the superclass call.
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
        // Pairs with registerReceiver in onCreate; if skipped, the receiver would leak past this
        // activity.
        unregisterReceiver(connectivityReceiver);
        if (handler != null){
            // Removes the cooldown task so it cannot run against views of an activity that has
            // been destroyed.
            handler.removeCallbacks(cooldownTask);
        }
    }
}
