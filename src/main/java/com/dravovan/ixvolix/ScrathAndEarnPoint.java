/*
 * Runs a scratch-card screen that awards points. onCreate restores the balance and scratch count
 * from shared preferences, attaches a reveal listener to the scratch view and registers a
 * connectivity receiver. It also checks a cooldown that hides the card and posts a delayed task.
 * VPN state is read once at start, and the ad SDK is initialized at the end of onCreate. onDestroy
 * unregisters the receiver, stops the cooldown task and saves progress through savePoints.
 */
package com.dravovan.ixvolix;

import ui.DelayedTaskRunnable;

import util.VpnStatus;
import util.ViewUtils;

import app.library.TypedWrapper;

import app.ixvolix.handlers.ConnectivityReceiver;
import app.ixvolix.handlers.ScratchSdkInitListener;
import app.ixvolix.handlers.ScratchClickListener;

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

import com.anupkumarpanwar.scratchview.ScratchView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

import java.util.Random;

import androidx.core.content.ContextCompat;
import util.Cooldowns;

public class ScrathAndEarnPoint extends AppCompatActivity {

    public Button actionButton, claimButton;
    public ScratchView scratchView;
    public TextView pointsText;
    public ImageView backImage;

    public Dialog dialog;
    public MaxInterstitialAd interstitialAd;
    /**
     * Cooldown key for Cooldowns; it is spelled differently from the "scratchAndEarnPoint"
     * preferences file used for progress.
     */
    public final String prefName = "scratchAndEarnPont";
    /**
     * Non-null only when onCreate started a cooldown.
     */
    public Handler handler;
    public DelayedTaskRunnable cooldownTask;
    public final Random random = new Random();
    public boolean adClicked = false;
    public int tempBalance = 0;
    public int scratchCount = 0;
    public int maxPoints = 0;
    public boolean isVpnConnected = false;
    public ConnectivityReceiver connectivityReceiver;
    /**
     * -1 until a scratch result sets it.
     */
    public int pendingReward = -1;
    public int pointsToSave = 0;

    /**
     * The view is hidden rather than disabled, so it cannot be scratched during a cooldown.
     */
    public final void setScratchEnabled(boolean enabled) {
        actionButton.setClickable(enabled);

        if (!enabled) {
            scratchView.setVisibility(View.INVISIBLE);  // scratch na pete
        } else {
            scratchView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Without an ad object the SDK init runs again, and its listener is given the activity to
     * finish setup.
     */
    public final void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        } else {
            AppLovinSdk.initializeSdk(ScrathAndEarnPoint.this, new ScratchSdkInitListener(ScrathAndEarnPoint.this));
        }
    }

    /**
     * Reset first so a failure in parsing the resource cannot leave a stale value.
     */
    public final void savePoints() {
        pointsToSave = 0;
        int maxAllowedPoints = Integer.parseInt(getString(R.string.max_points));
        SharedPreferences prefs = getSharedPreferences("scratchAndEarnPoint", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("tempBalance", tempBalance);
        // Clamps to R.string.max_points: with a limit of 10, a count of 14 is saved as 10.
        pointsToSave = (scratchCount <= maxAllowedPoints) ? scratchCount : maxAllowedPoints;
        editor.putInt("scratch_lastCountPoint", pointsToSave);
        editor.apply();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_page_of_scratch_and_earn_point);
        scratchView = findViewById(R.id.scratchView);
        actionButton = findViewById(R.id.scratchActionButton);
        backImage = findViewById(R.id.closeImage);
        pointsText = findViewById(R.id.pointsText);
        claimButton = findViewById(R.id.nextButton);

        maxPoints = Integer.parseInt(getString(R.string.max_points));
        SharedPreferences prefs = getSharedPreferences("scratchAndEarnPoint", MODE_PRIVATE);
        tempBalance = prefs.getInt("tempBalance", 0);
        scratchCount = prefs.getInt("scratch_lastCountPoint", 0);

        // Shows progress as count/max, for example 4/10.
        pointsText.setText("" + scratchCount + "/" + maxPoints);
        // Wrapper mode 12 is passed with the activity as the reveal listener.
        scratchView.setRevealListener(new TypedWrapper(this,12));
        isVpnConnected = VpnStatus.isConnected(this);
        if (!isVpnConnected) {
            Toast.makeText(getApplicationContext(),
                    "ভিপিএন কানেক্ট করুন ।\nনাহলে পয়েন্ট যোগ হবেনা।",
                    Toast.LENGTH_LONG).show();
        }
        backImage.setOnClickListener(new ScratchClickListener(this, 0));

        // Mode 7 selects this screen inside the receiver; it is removed in onDestroy.
        connectivityReceiver = new ConnectivityReceiver(ScrathAndEarnPoint.this,7); // for cheking vpn connection
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);

        boolean isInCooldown = Cooldowns.isLocked(this, prefName);

        if (isInCooldown) {
            // The handler is tied to actionButton, and task mode 8 drives the cooldown.
            handler = ViewUtils.createHandler(actionButton, 0);
            cooldownTask = new DelayedTaskRunnable(this,8);
            handler.post(cooldownTask);
            setScratchEnabled(false);
        } else {
            setScratchEnabled(true);
        }

        // Initialized after the cooldown setup, so a locked screen still gets the ad SDK ready.
        AppLovinSdk.initializeSdk(ScrathAndEarnPoint.this, new ScratchSdkInitListener(ScrathAndEarnPoint.this));
        claimButton.setOnClickListener(new ScratchClickListener(this, 1));
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
        if (handler != null) handler.removeCallbacks(cooldownTask);
        // Runs on every destroy, including a configuration change, so the count is saved even
        // without an explicit save elsewhere.
        savePoints();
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
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.scratch_and_earn_points_titleBar_color));
    }

    @Override
    public final void onResume() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Restores immersive mode and the scratch title-bar colour before super.onResume.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.scratch_and_earn_points_titleBar_color));
        super.onResume();
    }
}
