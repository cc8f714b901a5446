/*
 * Runs the home screen. On creation it binds the drawer rows and toolbar to click handlers, queues
 * a balance-load request, restores saved login values from shared preferences, registers a
 * connectivity receiver and, on Android 13 and later, may ask for notification permission. The
 * static helpers send notice and balance requests through one lazily created Volley queue. The
 * static coins field is read by updateBalance and shown by onResume. Window styling is reapplied
 * on focus gain, restart, resume and pause. Responses and errors are handled by listener objects
 * that receive the activity or a context.
 */
package com.dravovan.ixvolix;

import common.PermissionResultCallback;

import androidx.core.app.NotificationManagerCompat;

import setup.FirebaseSetup;

import app.ixvolix.handlers.HomeErrorListener;
import app.ixvolix.handlers.MobileStringRequest;
import app.ixvolix.handlers.HomeNoticeListener;
import app.ixvolix.handlers.MainErrorListener;
import app.ixvolix.handlers.BalanceUpdateListener;
import app.ixvolix.handlers.ContextErrorListener;
import app.ixvolix.handlers.BalanceRequest;
import app.ixvolix.handlers.DrawerItemSelectedListener;
import app.ixvolix.handlers.DismissClickListener;
import app.ixvolix.handlers.ConnectivityReceiver;
import app.ixvolix.handlers.MainNavClickListener;
import app.ixvolix.handlers.CoinCountListener;
import callbacks.MenuItemClickListener;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import androidx.core.content.ContextCompat;

import org.json.JSONArray;

public class MainActivity extends AppCompatActivity {

    /**
     * Static, so the static updateBalance can read it without an activity instance; it stays 0
     * until something assigns it.
     */
    public static int coins = 0;
    /**
     * Loaded from shared preferences in onCreate only when this or savedPasswordHash is empty, so
     * values already set are kept.
     */
    public static String savedPhoneNumber;
    public static String savedPasswordHash;

    public Dialog logoutDialog, messageDialog;
    public DrawerLayout drawerLayout;
    public MaterialToolbar toolbar;
    public ConnectivityReceiver connectivityReceiver;

    public TextView coinsText, marqueeText;
    public LinearLayout workingRulesRow, youtubeVideoRow, rankingRow, spinRow, doMathRow,
            watchRow, quizMathRow, quizBanglaRow, quizEnglishRow, readArticleRow, scratchRow, youtubeRow,
            wordMeaningRow, referRow, withdrawRow;
    public String newNotice;
    public NavigationView navigationView;

    /**
     * Registered as a field initializer so registration happens before the activity is started,
     * which registerForActivityResult requires.
     */
    public final ActivityResultLauncher<String> notificationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    new PermissionResultCallback(this, 2));

    public boolean hasNewNotice = false;

    /**
     * Clears hasNewNotice, then sends a GET request that expects a JSON array; HomeNoticeListener
     * gets the result and MainErrorListener gets failures.
     */
    public static void fetchNotice(MainActivity mainActivity) {
        mainActivity.hasNewNotice = false;

        // The URL is the domain_name resource plus a fixed path, with the key_name resource as a
        // query value.
        String url = mainActivity.getString(R.string.domain_name) + "admin/get_notice.php?Alex=" + mainActivity.getString(R.string.key_name);

        JsonArrayRequest stringRequest = new JsonArrayRequest(Request.Method.GET, url, null, new HomeNoticeListener(mainActivity), new MainErrorListener(mainActivity));

        // 10 s timeout and one retry; with a multiplier of 1, Volley doubles the timeout, so the
        // retry waits up to 20 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));

        com.android.volley.RequestQueue requestQueue = getRequestQueue(mainActivity);
        requestQueue.add(stringRequest);
    }
    /**
     * The dialog is not cancelable, so back presses and outside taps don't close it; the button's
     * DismissClickListener is the way to act on it.
     */
    public static void showMessageDialog(MainActivity mainActivity, String message) {
        Dialog dialog = new Dialog(mainActivity);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.message_dialog);
        ImageView imageView = dialog.findViewById(R.id.gif);
        TextView textView = dialog.findViewById(R.id.message);
        Button button = dialog.findViewById(R.id.button);

        imageView.setImageResource(R.drawable.warning);
        textView.setText(message);

        button.setText("আচ্ছা");
        button.setOnClickListener(new DismissClickListener(dialog, 2));

        dialog.show();
    }

    public static com.android.volley.RequestQueue sharedQueue;

    /** The app's one request queue: every Volley.newRequestQueue starts dispatcher threads that are never stopped. */
    public static com.android.volley.RequestQueue getRequestQueue(Context context) {
        if (sharedQueue == null) {
            // Built on the application context, so the shared queue does not keep a reference to
            // the activity that first asked for it.
            sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedQueue;
    }

    /**
     * Sends the new total, not the change: with coins 50 and addCoins 10, BalanceRequest gets 60.
     * coins itself is not changed here; BalanceUpdateListener receives the change of 10.
     */
    public static void updateBalance(int addCoins, Context context) {
        final int totalCoins = coins + addCoins;

        String url = context.getString(R.string.domain_name)+"update_balance.php";
        com.android.volley.RequestQueue requestQueue;

        BalanceRequest stringRequest = new BalanceRequest(url, new BalanceUpdateListener(addCoins, context), new ContextErrorListener(context), context, totalCoins);

        // 5 s timeout with one retry, which Volley gives a doubled timeout of 10 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1f
        ));
        requestQueue = getRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    // Immersive layout with light navigation bar and app-specific bar colors.
    public final void applyWindowStyle() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.statusBarColor));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.navigationBarColor));
    }

    /**
     * The exit dialog is built on the first back press and kept in logoutDialog, so later presses
     * only show the same instance again.
     */
    @Override
    public final void onBackPressed() {
        if (logoutDialog == null) {
            logoutDialog = new Dialog(this);
            logoutDialog.setCancelable(false);
            logoutDialog.setContentView(R.layout.logout_dialog);

            TextView message = logoutDialog.findViewById(R.id.logoutMessage);
            Button ok = logoutDialog.findViewById(R.id.yesButton);
            Button cancel = logoutDialog.findViewById(R.id.noButton);

            ok.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            message.setText("আপনি কি অ্যাপ থেকে বের হতে চাচ্ছেন?");

            ok.setBackgroundColor(Color.parseColor("#1F00E3"));
            cancel.setBackgroundColor(Color.parseColor("#035800"));

            ok.setText("হ্যাঁ");
            cancel.setText("না");

            // The No button gets code 9 and the Yes button gets code 10; these codes are passed to
            // the same listener class the drawer rows use.
            cancel.setOnClickListener(new MainNavClickListener(this, 9));
            ok.setOnClickListener(new MainNavClickListener(this, 10));

        }
        logoutDialog.show();
    }

    /**
     * The order of setup matters: views must be found before listeners are attached, and the
     * receiver registered here is unregistered in onDestroy.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawerLayout = findViewById(R.id.drawerLayout);
        toolbar = findViewById(R.id.toolbar);
        navigationView = findViewById(R.id.navigationView);
        marqueeText = findViewById(R.id.marqueeText);

        FirebaseSetup.initialize(this);
        marqueeText.setMarqueeRepeatLimit(-3);
        marqueeText.setHorizontallyScrolling(true);
        marqueeText.setSingleLine();
        // A TextView scrolls a marquee only while it is selected or focused, so selecting it is
        // what starts the scroll.
        marqueeText.setSelected(true);
        marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A null tint list shows the drawer menu icons in their own colors instead of tinting
        // them.
        navigationView.setItemIconTintList(null);

        // Field names and view ids differ; the id decides which row on screen gets the click code
        // attached to that field below.
        spinRow = findViewById(R.id.noticeRow);
        readArticleRow = findViewById(R.id.aboutRow);
        scratchRow = findViewById(R.id.supportRow);
        wordMeaningRow = findViewById(R.id.walletRow);
        referRow = findViewById(R.id.accountRow);
        withdrawRow = findViewById(R.id.settingsRow);

        coinsText = findViewById(R.id.coinsText);
        workingRulesRow = findViewById(R.id.rechargeRow);
        youtubeVideoRow = findViewById(R.id.withdrawRow);
        rankingRow = findViewById(R.id.historyRow);
        youtubeRow = findViewById(R.id.logoutRow);
        doMathRow = findViewById(R.id.profileRow);
        watchRow = findViewById(R.id.referRow);
        quizMathRow = findViewById(R.id.shareRow);
        quizBanglaRow = findViewById(R.id.rateRow);
        quizEnglishRow = findViewById(R.id.helpRow);

        // Each row gets its own code: 11 to 17 here and 0 to 7 below, none shared with the exit
        // dialog's 9 and 10.
        workingRulesRow.setOnClickListener(new MainNavClickListener(this, 11));
        youtubeVideoRow.setOnClickListener(new MainNavClickListener(this, 12));
        rankingRow.setOnClickListener(new MainNavClickListener(this, 13));
        spinRow.setOnClickListener(new MainNavClickListener(this, 14));
        doMathRow.setOnClickListener(new MainNavClickListener(this, 15));
        watchRow.setOnClickListener(new MainNavClickListener(this, 16));
        quizMathRow.setOnClickListener(new MainNavClickListener(this, 17));

        quizBanglaRow.setOnClickListener(new MainNavClickListener(this, 0));
        quizEnglishRow.setOnClickListener(new MainNavClickListener(this, 1));
        readArticleRow.setOnClickListener(new MainNavClickListener(this, 2));
        scratchRow.setOnClickListener(new MainNavClickListener(this, 3));
        wordMeaningRow.setOnClickListener(new MainNavClickListener(this, 4));
        referRow.setOnClickListener(new MainNavClickListener(this, 5));
        withdrawRow.setOnClickListener(new MainNavClickListener(this, 6));
        youtubeRow.setOnClickListener(new MainNavClickListener(this, 7));

        String url = getString(R.string.domain_name)+"load_balance.php";
        com.android.volley.RequestQueue requestQueue;

        // POST request for the current balance; CoinCountListener receives the activity so it can
        // act on the home screen.
        MobileStringRequest stringRequest = new MobileStringRequest(Request.Method.POST, url, new CoinCountListener(this), new HomeErrorListener(this));

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                1,
                1f
        ));

        requestQueue = getRequestQueue(this);
        requestQueue.add(stringRequest);

        toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));

        // syncState matches the toolbar's drawer icon to the drawer's current open or closed
        // state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(new DrawerItemSelectedListener(this));

        // Values are read only when either one is missing; absent keys yield null, so both fields
        // can still be null afterwards.
        if (TextUtils.isEmpty(savedPhoneNumber) || TextUtils.isEmpty(savedPasswordHash)) {
            SharedPreferences isLoggedIn = getSharedPreferences("isAlreadyAccountLoggedIn", MODE_PRIVATE);
            savedPhoneNumber = isLoggedIn.getString("phoneNumber", null);
            savedPasswordHash = isLoggedIn.getString("password", null);
        }

        // The receiver listens for network connectivity broadcasts; registering it in onCreate
        // pairs with the unregister in onDestroy.
        connectivityReceiver = new ConnectivityReceiver(this,2);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);

        // POST_NOTIFICATIONS is a runtime permission only from API 33. The request is also skipped
        // when notifications are already enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED
                    && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
    }
    /**
     * Styling is reapplied whenever the window regains focus, for example after a dialog closes.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            applyWindowStyle();
        }
    }

    @Override
    public final void onRestart() {
        applyWindowStyle();
        super.onRestart();
    }

    @Override
    public final void onResume() {
        applyWindowStyle();
        // Refreshed on every resume, so a balance changed while the screen was hidden shows on
        // return. For example, 60 coins shows as "60 " followed by the fixed suffix.
        coinsText.setText(coins+" \u0995\u09df\u09c7\u09a8");
        super.onResume();
    }

    @Override
    public final void onPause() {
        applyWindowStyle();
        super.onPause();
    }
}
