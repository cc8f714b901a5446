/*
 * Runs a lucky-wheel screen whose eight segments each carry a random point label, and restores a
 * pending balance and spin count from the "SpinAndEarnPoint" preferences file. Spinning, landing,
 * claiming, back navigation, connectivity changes and ad SDK start-up are handed to listener
 * objects that each receive this activity and work through its public fields. A cooldown check at
 * start decides whether the spin button can be clicked and, when it is locked, posts a task on a
 * main-thread Handler. onDestroy unregisters the receiver, drops any pending cooldown run and
 * writes the balance and a count capped at max_spin back to the file onCreate read.
 */
package com.dravovan.ixvolix;

import ui.DelayedTaskRunnable;

import util.VpnStatus;

import app.ixvolix.handlers.ConnectivityReceiver;
import app.ixvolix.handlers.NavClickListener;
import app.ixvolix.handlers.SpinSdkInitListener;
import app.ixvolix.handlers.SpinClickListener;
import app.ixvolix.handlers.SpinCollectClickListener;
import app.ixvolix.handlers.WheelTargetListener;

import android.app.Dialog;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import com.bluehomestudio.luckywheel.LuckyWheel;
import com.bluehomestudio.luckywheel.WheelItem;

import java.util.ArrayList;
import java.util.Random;

import androidx.core.content.ContextCompat;

import util.Cooldowns;

public class SpinAndEarnPoint extends AppCompatActivity {

    /* ================= CONFIG ================= */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Key handed to Cooldowns.isLocked; it differs in letter case from the "SpinAndEarnPoint"
     * preferences file used for balance and count, and is not used to open that file.
     */
    public final String prefName = "spinAndEarnPoint";

    /* ================= VIEWS ================= */
    public ConnectivityReceiver connectivityReceiver;
    public LuckyWheel luckyWheel;
    public TextView progressText;
    public ImageView backButton;

    /* ================= DATA ================= */
    public final Random random = new Random();
    public int earnedPoints = -1;
    public boolean adClicked = false;
    public boolean isVpnConnected = false;
    /**
     * Restored from "spin_lastCountPoint" in onCreate and saved back, capped at max_spin, in
     * saveSpinState.
     */
    public int spinCount = 0;
    /**
     * Pending balance read from key "tempBalance" (0 when absent) and written back as it stands by
     * saveSpinState; nothing in this class changes it.
     */
    public int tempBalance = DEFAULT_VALUE;
    /**
     * Written only by saveSpinState, where it ends up holding the capped count that is persisted.
     */
    public int lastCountPoint = 0;
    public boolean isSpinning = false;

    public Button spinButton;
    public Button claimButton;

    public Dialog dialog;

    /* ================= ADS ================= */
    public MaxInterstitialAd interstitialAd;
    /**
     * Created only when the cooldown is locked at start, so onDestroy must check it for null.
     */
    public Handler handler;
    public DelayedTaskRunnable cooldownTask;

    /**
     * Changes clickability only, so the button keeps its enabled look while it ignores taps.
     */
    public final void setSpinEnabled(boolean enabled) {
        spinButton.setClickable(enabled);
    }

    /**
     * With an ad object present, this only loads it. Otherwise the SDK is initialised and
     * SpinSdkInitListener takes over, so this call loads nothing.
     */
    public final void loadInterstitialAd() {
        if(interstitialAd != null) {
            interstitialAd.loadAd();
        } else {
            AppLovinSdk.initializeSdk(this, new SpinSdkInitListener(this));
        }
    }
    /* ================= LIFECYCLE ================= */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spin_and_earn_point);

        /* ================= FIND VIEWS ================= */
        backButton   = findViewById(R.id.spin_back);
        progressText = findViewById(R.id.progress_text);
        luckyWheel   = findViewById(R.id.luckyWheel);
        spinButton   = findViewById(R.id.spin_btn);
        claimButton = findViewById(R.id.access_btn);

        String maxSpinText = getString(R.string.max_spin);
        // max_spin is a numeric string resource; a non-numeric value throws NumberFormatException
        // here and onCreate fails.
        int maxSpin = Integer.parseInt(maxSpinText);

        SharedPreferences preferences = getSharedPreferences("SpinAndEarnPoint", MODE_PRIVATE);
        tempBalance = preferences.getInt("tempBalance", DEFAULT_VALUE);
        // The count is kept in a local as well because the progress text below is built from it,
        // e.g. 3 saved with max_spin 10 shows "3/10".
        int savedSpinCount = preferences.getInt("spin_lastCountPoint", DEFAULT_VALUE);
        spinCount = savedSpinCount;

        /* ================= WHEEL PIN ================= */
        ImageView pin = luckyWheel.findViewById(R.id.wheelPin);
        // The pin is looked up inside the wheel view and may be absent, hence the null check;
        // clearing first leaves only the new tint applied.
        if (pin != null) {
            pin.clearColorFilter();
            int color = Color.parseColor("#0022EA");
            pin.setColorFilter(color);
        }

        /* ================= WHEEL DATA ================= */
        ArrayList<WheelItem> wheelData = new ArrayList<>();

        // Each label is random.nextInt(8)+25, so values run from 25 to 32 (nextInt 0 gives 25, 7
        // gives 32); the eight segments differ only in colour and label, and labels are drawn anew
        // on every onCreate, so a recreated activity shows new values.
        wheelData.add(new WheelItem(
                Color.parseColor("#4CAF50"),
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_play),
                String.valueOf(random.nextInt(8)+25)));

        wheelData.add(new WheelItem(
                Color.parseColor("#2196F3"),
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_play),
                String.valueOf(random.nextInt(8)+25)));

        wheelData.add(new WheelItem(
                Color.parseColor("#9C27B0"),
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_play),
                String.valueOf(random.nextInt(8)+25)));

        wheelData.add(new WheelItem(
                Color.parseColor("#3F51B5"),
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_play),
                String.valueOf(random.nextInt(8)+25)));

        wheelData.add(new WheelItem(
                Color.parseColor("#00897B"),
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_play),
                String.valueOf(random.nextInt(8)+25)));

        wheelData.add(new WheelItem(
                Color.parseColor("#795548"),
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_play),
                String.valueOf(random.nextInt(8)+25)));

        wheelData.add(new WheelItem(
                Color.parseColor("#607D8B"),
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_play),
                String.valueOf(random.nextInt(8)+25)));

        wheelData.add(new WheelItem(
                Color.parseColor("#009688"),
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_play),
                String.valueOf(random.nextInt(8)+25)));

        luckyWheel.addWheelItems(wheelData);

        /* ================= UI ================= */
        progressText.setText(savedSpinCount + "/" + maxSpin);

        // The click listener gets the list built above; its first argument is a fixed 0.
        spinButton.setOnClickListener(new SpinClickListener(
                0,
                this,
                wheelData
        ));

        // The connectivity receiver is registered only further down, so the field is set here first.
        isVpnConnected = VpnStatus.isConnected(this);
        // A long toast is shown once at start when no VPN is detected; later changes arrive only
        // through the receiver.
        if (!isVpnConnected) {
            Toast.makeText(this, "ভিপিএন কানেক্ট করুন ।\nনাহলে পয়েন্ট যোগ হবেনা।", Toast.LENGTH_LONG).show();
        }
        /* ================= LISTENER ================= */

        luckyWheel.setLuckyWheelReachTheTarget(new WheelTargetListener(this, maxSpin));

        // NavClickListener receives this activity and a fixed 0.
        backButton.setOnClickListener(new NavClickListener(
                this,
                0
        ));

        /* ================= EXTRA LOGICS ================= */
        // Watch connectivity changes
        connectivityReceiver = new ConnectivityReceiver(this, 8);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered for the activity's lifetime and paired with unregisterReceiver in onDestroy.
        registerReceiver(connectivityReceiver, filter);

        // Initialize delay
        if(Cooldowns.isLocked(this, prefName)) {
            // The no-argument Handler binds to the calling thread's looper, here the main thread,
            // so the cooldown task runs on the UI thread.
            handler = new Handler();
            cooldownTask = new DelayedTaskRunnable(this, 9);

            handler.post(cooldownTask);
            // Must come after setOnClickListener above, because attaching a click listener makes a
            // view clickable again and would undo this.
            setSpinEnabled(false);
        } else {
            setSpinEnabled(true);
        }

        // Initialize SDK
        AppLovinSdk.initializeSdk(this, new SpinSdkInitListener(this));

        // Claim button
        claimButton.setOnClickListener(new SpinCollectClickListener(
                this,
                maxSpin
        ));

    }

    /**
     * Re-applies immersive full-screen flags and the status bar colour; onResume repeats the same
     * settings before calling super.
     */
    @Override
    public final void onPause() {
        super.onPause();
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(
                ContextCompat.getColor(this, R.color.bg_purple_gradient_end));
    }

    @Override
    public final void onResume() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(
                ContextCompat.getColor(this, R.color.bg_purple_gradient_end));
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
        if(handler != null) {
            // Removes any pending run of the cooldown task so it does not fire against a destroyed
            // activity.
            handler.removeCallbacks(cooldownTask);
        }

        // Save spin progress
        saveSpinState();
    }

    /**
     * Caps the count at max_spin before saving: spinCount 12 with max_spin 10 stores 10, while
     * spinCount 4 stores 4; the balance is saved unchanged.
     */
    public final void saveSpinState() {
        int count = 0;
        lastCountPoint = count;
        // Save total balance
        String maxSpinText = getString(R.string.max_spin);
        int maxSpin = Integer.parseInt(maxSpinText);

        SharedPreferences prefs = getSharedPreferences("SpinAndEarnPoint", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        count = (spinCount <= maxSpin) ? spinCount : maxSpin;
        lastCountPoint = count;

        editor.putInt("tempBalance", tempBalance);
        editor.putInt("spin_lastCountPoint", lastCountPoint);
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so
        // reopening the screen reads the new values.
        editor.apply();
    }

}
