/*
 * Shows the user's referral code. It uses the copy cached in shared preferences when there is one.
 * Otherwise it sends one Volley request with the saved phone number and leaves the display to the
 * response listener. Tapping the code and the back image are handled by separate listener objects,
 * and onPause and onResume keep the screen immersive with the base status-bar colour.
 */
package com.dravovan.ixvolix;

import app.ixvolix.handlers.DispatchingClickListener;
import app.ixvolix.handlers.NavClickListener;
import app.ixvolix.handlers.ReferCodeResponseListener;
import app.ixvolix.handlers.ReferralErrorListener;
import app.ixvolix.handlers.ReferralRequest;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import androidx.core.content.ContextCompat;

//this activity shows the user's refer code
public class RefferAndEarnPoint extends AppCompatActivity {

    public ImageView backImage;
    public TextView referCodeText;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_page_of_reffer_and_earn_point);
        backImage = findViewById(R.id.backImage);
        referCodeText = findViewById(R.id.referCodeText);
        // Mode 2 picks the code-tap action inside NavClickListener.
        referCodeText.setOnClickListener(new NavClickListener(this, 2));

        backImage.setOnClickListener(new DispatchingClickListener(this, 0));
        SharedPreferences codeLoad = getSharedPreferences("isAlreadyRefferCodeExtracted",MODE_PRIVATE);
        // A null default marks "no cached code", which is the only case that triggers the network
        // request.
        String refferCode = codeLoad.getString("refferCode",null);

        if (refferCode != null) {
            referCodeText.setText(refferCode);
        }
        else {
            // Taken from a static on MainActivity, so it holds whatever value was stored there
            // before this screen opened.
            String phoneNumber = MainActivity.savedPhoneNumber;

            String refferCodeDataLink = getString(R.string.base_url_for_config_panel) + "get_reffer_code.php";
            Request<String> refferCodeRequest = new ReferralRequest(
                    RefferAndEarnPoint.this,
                    refferCodeDataLink,
                    new ReferCodeResponseListener(this),
                    new ReferralErrorListener(this),
                    phoneNumber
            );
            // Each attempt waits 5000 ms and is retried once with backoff multiplier 1.0, so there
            // are at most two 5-second attempts.
            refferCodeRequest.setRetryPolicy(new DefaultRetryPolicy(
                    5000,
                    1,
                    1.0f
            ));
            // Uses the shared queue from MainActivity; success and failure arrive on
            // ReferCodeResponseListener and ReferralErrorListener.
            MainActivity.getRequestQueue(RefferAndEarnPoint.this).add(refferCodeRequest);
        }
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
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.app_base_color));
    }

    @Override
    public final void onResume() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.app_base_color));
        // Flags and colour are set before super.onResume, matching onPause, so the bars stay
        // hidden when returning.
        super.onResume();
    }
}
