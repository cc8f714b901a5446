/*
 * Screen that counts watched interstitials toward a daily cap taken from the watch_limit string.
 * onCreate wires the views and starts AppLovin initialization, whose WatchSdkInitListener creates
 * the ad and calls back into loadInterstitialAd. It hands the next, back and claim buttons to
 * WatchEarnClickListener with codes 0, 1 and 2, registers a connectivity receiver, and keeps next
 * unclickable while Cooldowns reports the screen locked. tempBalance and the watched count persist
 * in the watchAndEarnPoint preferences file: they are read in onCreate and written, clamped, by
 * saveProgress. onDestroy releases the receiver and any pending cooldown task.
 */
package com.dravovan.ixvolix;

import ui.DelayedTaskRunnable;

import util.VpnStatus;
import util.ViewUtils;

import app.ixvolix.handlers.WatchSdkInitListener;
import app.ixvolix.handlers.ConnectivityReceiver;
import app.ixvolix.handlers.WatchEarnClickListener;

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

import java.util.Random;

import androidx.core.content.ContextCompat;
import util.Cooldowns;

// Watch and earn: each "next ad" tap pays a reward, and its claim shows the interstitial.
public class WatchAndEarnPoint extends AppCompatActivity {
    public int tempBalance = 0;
    /**
     * Names the SharedPreferences file for this screen and is also the key given to Cooldowns.
     */
    public final String prefName = "watchAndEarnPoint";

    public Button nextButton, claimButton;
    /**
     * Null until WatchSdkInitListener's callback creates it; loadInterstitialAd checks for that.
     */
    public MaxInterstitialAd interstitialAd;
    public Handler handler;

    public DelayedTaskRunnable cooldownTask;

    /**
     * Watched count restored from preferences, compared against maxCount in showNextAd and the
     * progress text.
     */
    public int watchedCount = 0;
    public boolean adClicked = false;
    /**
     * Only rewardPoints starts at -1; maxCount is 0 until onCreate parses watch_limit.
     */
    public int maxCount, rewardPoints = -1;
    public ImageView backButton;
    public final Random random = new Random();
    public TextView counterText;

    public ConnectivityReceiver connectivityReceiver;
    public boolean isVpnConnected = false;
    public Dialog dialog;
    /**
     * The clamped count that saveProgress last stored.
     */
    public int lastCount = 0;
    public static final int INITIAL_POINT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_and_earn_point);

        backButton = findViewById(R.id.backButton);
        counterText = findViewById(R.id.counterText);
        nextButton = findViewById(R.id.nextButton);
        claimButton = findViewById(R.id.claimButton);

        // Initialization completes asynchronously, so interstitialAd may still be null when the
        // buttons are first used.
        AppLovinSdk.initializeSdk(this, new WatchSdkInitListener(this));

        nextButton.setOnClickListener(new WatchEarnClickListener(this, 0));

        // The VPN state is read once here, and the toast warns that points are not added without
        // one.
        isVpnConnected = VpnStatus.isConnected(this);
        if (!isVpnConnected) {
            Toast.makeText(getApplicationContext(), "ভিপিএন কানেক্ট করুন ।\nনাহলে পয়েন্ট যোগ হবেনা।", Toast.LENGTH_LONG).show();
        }

        // watch_limit must be a plain integer, or parseInt throws NumberFormatException inside
        // onCreate.
        maxCount = Integer.parseInt(getString(R.string.watch_limit));
        connectivityReceiver = new ConnectivityReceiver(this, 10);
        // Paired with unregisterReceiver in onDestroy; dropping either side leaks the receiver or
        // fails on unregister.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // While locked, the DelayedTaskRunnable is posted to the main thread and next stays
        // unclickable. When not locked, handler stays null, which onDestroy checks.
        if (Cooldowns.isLocked(this, prefName)) {
            handler = new Handler();
            cooldownTask = new DelayedTaskRunnable(this, 10);
            handler.post(cooldownTask);
            setNextButtonClickable(false);
        } else setNextButtonClickable(true);

        claimButton.setOnClickListener(new WatchEarnClickListener(this, 2));

        SharedPreferences prefs = getSharedPreferences(prefName, MODE_PRIVATE);
        // Both keys default to 0 on a first visit.
        tempBalance = prefs.getInt("tempBalance", 0);
        watchedCount = prefs.getInt("watch_lastCountPoint", 0);

        // Runs after watchedCount is restored, so a finished day shows its toast on entry.
        showNextAd();

        // The displayed count is capped, e.g. watchedCount 15 with watch_limit 10 passes the
        // prefix 10/.
        if (watchedCount < maxCount) {
            ViewUtils.setProgressText(new StringBuilder("").append(watchedCount).append("/"), maxCount, counterText);
        } else {
            ViewUtils.setProgressText(new StringBuilder("").append(maxCount).append("/"), maxCount, counterText);
        }

        backButton.setOnClickListener(new WatchEarnClickListener(this, 1));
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
        // Colored before super.onResume; onPause sets the same flags and color again.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.bg_purple_gradient_end));
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The same immersive flags and bar color as onResume, applied again on pause.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.bg_purple_gradient_end));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
        // Only a locked start creates handler, hence the null check; removing the task stops it
        // running after destruction.
        if (handler != null) handler.removeCallbacks(cooldownTask);
    }

    public final void setNextButtonClickable(boolean enabled) {
        // Only clickability changes; the button keeps its enabled look.
        nextButton.setClickable(enabled);
    }

    public final void loadInterstitialAd() {
        // Without an ad yet, the SDK is initialized again; its callback creates the ad and returns
        // here to load it.
        if (interstitialAd != null) interstitialAd.loadAd();
        else AppLovinSdk.initializeSdk(this, new WatchSdkInitListener(this));
    }

    // What is watched here is the interstitial shown on each claim; once the day's count is used
    // up there is nothing more to watch.
    public final void showNextAd() {
        // e.g. with watch_limit 10, counts 10 and above show the toast, while 0 to 9 show nothing.
        if (watchedCount >= maxCount) {
            Toast.makeText(this, "Ad Finished", Toast.LENGTH_SHORT).show();
        }
    }

    public final void saveProgress() {
        // Replaced two lines later by the clamped count.
        lastCount = INITIAL_POINT;
        int limit = Integer.parseInt(getString(R.string.watch_limit));
        SharedPreferences.Editor editor = getSharedPreferences(prefName, MODE_PRIVATE).edit();
        editor.putInt("tempBalance", tempBalance);
        // E.g. with limit 10, watchedCount 4 stores 4 and 13 stores 10, so the saved count never
        // exceeds the limit.
        lastCount = (watchedCount <= limit) ? watchedCount : limit;
        editor.putInt("watch_lastCountPoint", lastCount);
        editor.apply();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
