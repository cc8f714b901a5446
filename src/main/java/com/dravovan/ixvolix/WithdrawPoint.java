/*
 * Runs a withdrawal screen that shows the balance held in MainActivity.coins, fills a
 * payment-method dropdown and loads payment history. Tab switches, dropdown choices, back
 * navigation and submission go to listener objects that receive this activity and use its public
 * fields. loadPaymentHistory resets historyItems and queues a WithdrawHistoryRequest on the shared
 * queue, with replies going to WithdrawHistoryListener or WithdrawHistoryErrorListener.
 * currentDate is fixed once per onCreate, and the connectivity receiver registered there is
 * removed in onDestroy.
 */
package com.dravovan.ixvolix;

import util.ViewUtils;

import app.library.TypedWrapper;

import app.ixvolix.handlers.ConnectivityReceiver;
import app.ixvolix.handlers.IconArrayAdapter;
import app.ixvolix.handlers.WithdrawClickListener;
import app.ixvolix.handlers.WithdrawHistoryErrorListener;
import app.ixvolix.handlers.WithdrawHistoryListener;
import app.ixvolix.handlers.WithdrawHistoryRequest;
import handlers.WithdrawSpinnerListener;
import app.ixvolix.handlers.WithdrawTabListener;

import android.app.Dialog;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import androidx.core.content.ContextCompat;

public class WithdrawPoint extends AppCompatActivity {

    /* ================= VIEWS ================= */
    public ImageView backButton;
    public TabLayout tabLayout;
    public ListView historyList;
    public LinearLayout contentLayout;
    public TextView balanceText, messageText, titleText;
    /**
     * paymentNumberLayout and paymentNumberInput are bound to R.id.amountLayout and R.id.amount,
     * while pointsLayout and pointsInput are bound to R.id.accountIdLayout and R.id.accountId.
     */
    public TextInputLayout paymentNumberLayout;
    public TextInputLayout pointsLayout;
    public EditText paymentNumberInput;
    public EditText pointsInput;
    public Button submitButton;

    /* ================= NETWORK ================= */
    public ConnectivityReceiver connectivityReceiver;

    /* ================= ADS ================= */
    public MaxInterstitialAd interstitialAd;

    /* ================= DATA ================= */
    public ArrayList historyItems = new ArrayList<>();

    /**
     * currentDate is set once in onCreate as day/month/year; selectedMethod is not assigned in
     * this class.
     */
    public String selectedMethod, currentDate;

    public Dialog dialog;
    /**
     * Starts at tab 0; this class never changes it.
     */
    public int selectedTab = 0;

    /**
     * Replaces historyItems with an empty list before the request, so earlier entries are dropped
     * even if the request later fails; with a 10 s timeout and Volley's single retry at 20 s, a
     * failure can take about 30 s to reach the error listener.
     */
    public final void loadPaymentHistory() {
        historyItems = new ArrayList<>();

        String PaymentHistoryApi = getString(R.string.base_api) + "get_all_payment_history.php";

        Request<String> request = new WithdrawHistoryRequest(
                this,
                PaymentHistoryApi,
                new WithdrawHistoryListener(this),
                new WithdrawHistoryErrorListener(this)
        );

        request.setRetryPolicy(new DefaultRetryPolicy(
                10000, // timeout in ms (10 sec)
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, // retries
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        // The app's one queue: no new dispatcher threads on each call.
        RequestQueue queue = MainActivity.getRequestQueue(this);
        queue.add(request);

    }

    /**
     * With no ad object, this only creates one and attaches its listener, without loading; a later
     * call loads it.
     */
    public final void loadInterstitialAd() {
        if(interstitialAd != null) {
            interstitialAd.loadAd();
        } else {
            // Set interstitial ad
            interstitialAd = new MaxInterstitialAd(getString(R.string.interstitialAdUnitId), this);
            interstitialAd.setListener(new TypedWrapper
                    (this, 17));
        }
    }

    /* ================= LIFECYCLE ================= */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_withdraw);

        /* ================= FIND VIEWS ================= */
        backButton     = findViewById(R.id.back);
        tabLayout      = findViewById(R.id.tab_layout);
        // The history list is bound to R.id.ranking_list.
        historyList    = findViewById(R.id.ranking_list);
        // This spinner and the dropdown below are looked up by the same id, so they are the same
        // view.
        Spinner spinner     = findViewById(R.id.selectPaymentMethod);
        balanceText    = findViewById(R.id.balance);
        submitButton = findViewById(R.id.submitButton);
        paymentNumberLayout = findViewById(R.id.amountLayout);
        pointsLayout = findViewById(R.id.accountIdLayout);
        paymentNumberInput = findViewById(R.id.amount);
        pointsInput = findViewById(R.id.accountId);
        contentLayout = findViewById(R.id.content_layout);
        messageText = findViewById(R.id.messageText);
        titleText = findViewById(R.id.page_title);

        // Set interstitial ad
        loadInterstitialAd();

        /* ================= LISTENER ================= */
        backButton.setOnClickListener(new WithdrawClickListener(this, 1));

        // Display balance
        ViewUtils.setProgressText(new StringBuilder(""), MainActivity.coins, balanceText);

        tabLayout.addOnTabSelectedListener(new WithdrawTabListener
                (this));

        // Detect connection problem
        connectivityReceiver = new ConnectivityReceiver(this, 11);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);

        // Set interstitial ad
        interstitialAd = new MaxInterstitialAd(getString(R.string.interstitialAdUnitId), this);
        interstitialAd.setListener(new TypedWrapper
                (this, 17));

        // Today date
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        String today = sdf.format(new Date());
        // Formatted with the default locale: day and month are two digits, and the digits
        // themselves follow the device locale.
        currentDate = today;

        // Select payment method on dropdown
        Spinner dropdown = findViewById(R.id.selectPaymentMethod);

        // Payment method names
        String[] items = getResources().getStringArray(R.array.paymentMethod);

        // Create custom adapter
        ArrayAdapter adapter = new IconArrayAdapter(this, R.layout.game_item, items);

        // Set adapter to spinner
        adapter.setDropDownViewResource(R.layout.game_item);
        // A Spinner reports its first item as selected after layout, so the listener attached next
        // is called once without any user action.
        dropdown.setAdapter(adapter);

        // Set listener for item selection
        dropdown.setOnItemSelectedListener(new WithdrawSpinnerListener(this));

        // Fetch payment history
        loadPaymentHistory();

        // The submit button shares WithdrawClickListener with the back button, told apart by the 2
        // here and the 1 above.
        submitButton.setOnClickListener(new WithdrawClickListener(this, 2));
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
        getWindow().setStatusBarColor(
                ContextCompat.getColor(this, R.color.bg_primary_deep));
    }

    @Override
    public final void onResume() {
        // Same flags and colour as onPause, applied before super.onResume.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(
                ContextCompat.getColor(this, R.color.bg_primary_deep));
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
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(connectivityReceiver);
    }

}
