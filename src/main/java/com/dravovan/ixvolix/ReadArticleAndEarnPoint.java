/*
 * Screen where the user reads short built-in articles toward a daily count capped by the
 * read_article_limit string. onCreate wires the views and starts AppLovin initialization. It hands
 * the next, back and claim buttons to ReadArticleClickListener with codes 0, 1 and 2, registers a
 * connectivity receiver, and makes next unclickable while Cooldowns reports the screen locked.
 * Progress (tempBalance and the read count) lives in the readArticleAndEarnPoint preferences file:
 * onCreate reads it, and saveProgress writes it back clamped to the limit. onDestroy undoes the
 * receiver and the cooldown callback set up in onCreate.
 */
package com.dravovan.ixvolix;

import ui.DelayedTaskRunnable;

import util.VpnStatus;
import util.ViewUtils;

import app.ixvolix.handlers.ConnectivityReceiver;
import app.ixvolix.handlers.ReadArticleClickListener;
import app.ixvolix.handlers.ReadArticleSdkInitListener;

import android.app.Dialog;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

import java.util.ArrayList;
import java.util.Random;

import androidx.core.content.ContextCompat;
import util.Cooldowns;

public class ReadArticleAndEarnPoint extends AppCompatActivity {
    public int tempBalance = 0;
    /**
     * Names the SharedPreferences file holding this screen's progress, and is also the key passed
     * to Cooldowns.
     */
    public final String prefName = "readArticleAndEarnPoint";

    public Button nextButton, claimButton;
    /**
     * Null until an SDK init callback creates it; loadInterstitialAd checks for that.
     */
    public MaxInterstitialAd interstitialAd;
    public Handler handler;

    public DelayedTaskRunnable cooldownTask;

    /**
     * Articles read so far; showNextArticle also uses it as the index into articles.
     */
    public int readCount = 0;
    public boolean adClicked = false;
    /**
     * Only randomPoints starts at -1; maxPoints stays 0 until onCreate parses read_article_limit.
     */
    public int maxPoints, randomPoints = -1;
    public TextView articleText;
    public ImageView backButton;
    public final Random random = new Random();
    public TextView progressText;

    public ConnectivityReceiver connectivityReceiver;
    public boolean isVpnConnected = false;
    public Dialog dialog;
    /**
     * The clamped read count that saveProgress last wrote.
     */
    public int lastCount = 0;
    public static final int INITIAL_POINT = 0;

    public ArrayList<String> articles = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_article_and_earn_point);

        backButton = findViewById(R.id.backButton);
        articleText = findViewById(R.id.articleText);
        progressText = findViewById(R.id.progressText);
        nextButton = findViewById(R.id.nextButton);
        claimButton = findViewById(R.id.claimButton);

        // Initialization finishes asynchronously, so interstitialAd can still be null when the
        // buttons are first used.
        AppLovinSdk.initializeSdk(this, new ReadArticleSdkInitListener(this));

        nextButton.setOnClickListener(new ReadArticleClickListener(this, 0));

        // The VPN state is sampled once here; the toast warns that points are not added without a
        // VPN.
        isVpnConnected = VpnStatus.isConnected(this);
        if (!isVpnConnected) {
            Toast.makeText(getApplicationContext(), "ভিপিএন কানেক্ট করুন ।\nনাহলে পয়েন্ট যোগ হবেনা।", Toast.LENGTH_LONG).show();
        }

        // The resource must hold a plain integer, or parseInt throws NumberFormatException and
        // onCreate fails.
        maxPoints = Integer.parseInt(getString(R.string.read_article_limit));
        connectivityReceiver = new ConnectivityReceiver(this, 6);
        // Registered here and unregistered in onDestroy; the two must stay paired, or Android
        // reports a leaked receiver.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // While locked, the posted DelayedTaskRunnable runs on the main thread and next stays
        // unclickable. Otherwise handler stays null, which the check in onDestroy relies on.
        if (Cooldowns.isLocked(this, prefName)) {
            handler = new Handler();
            cooldownTask = new DelayedTaskRunnable(this, 7);
            handler.post(cooldownTask);
            setNextEnabled(false);
        } else setNextEnabled(true);

        claimButton.setOnClickListener(new ReadArticleClickListener(this, 2));

        SharedPreferences prefs = getSharedPreferences(prefName, MODE_PRIVATE);
        // Missing keys default to 0, so a first visit starts with no balance at article 0.
        tempBalance = prefs.getInt("tempBalance", 0);
        readCount = prefs.getInt("read_article_lastCountPoint", 0);

        // Replaces the list from the field initializer; the order of the adds below is the reading
        // order.
        articles = new ArrayList<>();

        // আর্টিকেল
        articles.add("বাংলাদেশ দক্ষিণ এশিয়ার একটি দেশ। এর রাজধানী ঢাকা। দেশটি নদীমাতৃক; পদ্মা, মেঘনা ও যমুনা এর প্রধান নদী। এদেশের মানুষের ভাষা বাংলা এবং মুদ্রার নাম টাকা।");
        articles.add("সুন্দরবন বিশ্বের সবচেয়ে বড় ম্যানগ্রোভ বন। এটি বাংলাদেশের দক্ষিণ-পশ্চিমে অবস্থিত। রয়েল বেঙ্গল টাইগার, চিত্রা হরিণ ও নানা রকম পাখি এই বনে বাস করে। সুন্দরবন ঝড় ও জলোচ্ছ্বাস থেকে উপকূলকে রক্ষা করে।");
        articles.add("১৯৫২ সালের ২১শে ফেব্রুয়ারি মাতৃভাষা বাংলার মর্যাদার দাবিতে ঢাকায় ছাত্ররা মিছিল করে। পুলিশের গুলিতে সালাম, বরকত, রফিক, জব্বারসহ অনেকে শহীদ হন। এই দিনটি এখন আন্তর্জাতিক মাতৃভাষা দিবস হিসেবে সারা বিশ্বে পালিত হয়।");
        articles.add("সুস্থ থাকতে প্রতিদিন পর্যাপ্ত পানি পান করা দরকার। শরীরের প্রায় দুই-তৃতীয়াংশই পানি। পানি হজমে সাহায্য করে এবং শরীরের তাপমাত্রা ঠিক রাখে। তাই দিনে অন্তত আট গ্লাস বিশুদ্ধ পানি পান করুন।");
        articles.add("গাছ আমাদের পরম বন্ধু। গাছ অক্সিজেন দেয়, ছায়া দেয়, ফল ও কাঠ দেয়। গাছ মাটির ক্ষয় রোধ করে এবং পরিবেশ ঠান্ডা রাখে। তাই আমাদের বেশি করে গাছ লাগানো উচিত।");
        articles.add("বই মানুষের সবচেয়ে ভালো সঙ্গী। বই পড়লে জ্ঞান বাড়ে, চিন্তা করার ক্ষমতা বাড়ে। প্রতিদিন অল্প সময় হলেও বই পড়ার অভ্যাস গড়ে তোলা উচিত।");

        // Must follow the adds: with an empty list, the size check in showNextArticle would fail
        // and only the finished toast would show.
        showNextArticle();

        // The shown count is capped at maxPoints; e.g. readCount 12 with a limit of 10 passes the
        // prefix 10/.
        if (readCount < maxPoints) {
            ViewUtils.setProgressText(new StringBuilder("").append(readCount).append("/"), maxPoints, progressText);
        } else {
            ViewUtils.setProgressText(new StringBuilder("").append(maxPoints).append("/"), maxPoints, progressText);
        }

        backButton.setOnClickListener(new ReadArticleClickListener(this, 1));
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
        // The bar color is set before super.onResume; onPause sets the same flags and color again.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryLight));
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Same flags and color as onResume, reapplied when the screen is paused.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryLight));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
        // handler exists only if the cooldown was locked in onCreate, hence the null check.
        // Removing the callback keeps the task from running against a destroyed activity.
        if (handler != null) handler.removeCallbacks(cooldownTask);
    }

    public final void setNextEnabled(boolean enabled) {
        // Only clickability changes; the button's enabled state and look stay as they are.
        nextButton.setClickable(enabled);
    }

    public final void loadInterstitialAd() {
        // If no SDK callback has made the ad yet, initialization is requested again with a fresh
        // listener instead of a load.
        if (interstitialAd != null) interstitialAd.loadAd();
        else AppLovinSdk.initializeSdk(this, new ReadArticleSdkInitListener(this));
    }

    public final void showNextArticle() {
        // With the 6 articles added in onCreate, readCount 0 to 5 shows one of them, and 6 or more
        // only shows the finished toast, whatever the daily limit.
        if (readCount < articles.size()) {
            articleText.setText(articles.get(readCount));
        } else {
            Toast.makeText(this, "Article Finished", Toast.LENGTH_SHORT).show();
        }
    }

    public final void saveProgress() {
        // Overwritten two steps later; the value that is kept is readCount clamped to the limit.
        lastCount = INITIAL_POINT;
        int limit = Integer.parseInt(getString(R.string.read_article_limit));
        SharedPreferences.Editor editor = getSharedPreferences(prefName, MODE_PRIVATE).edit();
        editor.putInt("tempBalance", tempBalance);
        // E.g. with limit 10, readCount 7 stores 7 and readCount 12 stores 10, so a reopened
        // screen never starts past the limit.
        lastCount = (readCount <= limit) ? readCount : limit;
        editor.putInt("read_article_lastCountPoint", lastCount);
        editor.apply();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
