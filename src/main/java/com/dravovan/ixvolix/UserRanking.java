/*
 * Shows a leaderboard screen. onCreate wires the back button and a connectivity receiver, creates
 * an interstitial ad with a TypedWrapper listener, then sends one GET request whose JSON reply or
 * failure goes to RankingLoadListener or RankingErrorListener, both of which receive this
 * activity. The rankings list is reset just before the request. Pause and resume re-apply
 * immersive mode and the blue status bar, and onDestroy unregisters the receiver.
 */
package com.dravovan.ixvolix;

import app.library.TypedWrapper;

import app.ixvolix.handlers.ConnectivityReceiver;
import app.ixvolix.handlers.RankingClickListener;
import app.ixvolix.handlers.RankingErrorListener;
import app.ixvolix.handlers.RankingLoadListener;

import android.app.Dialog;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

import org.json.JSONObject;

public class UserRanking extends AppCompatActivity {

    /* ================= VIEWS ================= */
    public ImageView backButton;
    public TextView titleText;
    public ListView rankingList;
    public Dialog dialog;

    /* ================= NETWORK ================= */
    public ConnectivityReceiver connectivityReceiver;

    /* ================= ADS ================= */
    public MaxInterstitialAd interstitialAd;

    /* ================= DATA ================= */
    public ArrayList rankings = new ArrayList<>();

    /* ================= LIFECYCLE ================= */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_ranking);

        /* ================= FIND VIEWS ================= */
        backButton   = findViewById(R.id.back);
        titleText    = findViewById(R.id.page_title);
        rankingList  = findViewById(R.id.ranking_list);

        /* ================= LISTENER ================= */
        backButton.setOnClickListener(new RankingClickListener(
                this,
                0
        ));

        // Detect connection problem
        connectivityReceiver = new ConnectivityReceiver(this, 9);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(connectivityReceiver, filter);

        // Set interstitial ad
        interstitialAd = new MaxInterstitialAd(getString(R.string.interstitialAdUnitId), this);
        // TypedWrapper receives this activity and a fixed 15.
        interstitialAd.setListener(new TypedWrapper
                (this, 15));

        // Show leaderboard items list
        rankings = new ArrayList<>();

        // base_api is concatenated directly, so it must end with a path separator for the script
        // name to form a valid path.
        String leaderBoardApi = getString(R.string.base_api) + "leader_board.php";
        String parameter = "?Alex=";
        // The key is appended without URL encoding, so characters such as & or spaces in it would
        // change the query.
        String leaderBoardKey = getString(R.string.leader_board_api_key);

        // Fetch leaderboard
        Request<JSONObject> request = new JsonObjectRequest(
                Request.Method.GET,
                leaderBoardApi + parameter + leaderBoardKey,
                null,
                new RankingLoadListener(this),
                new RankingErrorListener(this)
        );
        // With Volley's defaults (one retry, multiplier 1) the first try waits 12 s and the retry
        // 24 s, so the error listener can take about 36 s to run.
        request.setRetryPolicy(new DefaultRetryPolicy(
                12000, // timeout in ms (12 sec)
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, // retries
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        // The app's one queue, shared with the other screens.
        RequestQueue queue = MainActivity.getRequestQueue(this);
        // The request runs on Volley's threads; both listeners are then called on the main thread.
        queue.add(request);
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
                ContextCompat.getColor(this, R.color.primary_blue));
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
                ContextCompat.getColor(this, R.color.primary_blue));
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
