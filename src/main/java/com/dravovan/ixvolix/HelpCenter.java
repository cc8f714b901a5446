/*
 * Shows the help center page and routes taps on its three help icons to HelpClickListener with
 * indices 0, 1 and 2. In onPause and onResume it sets sticky immersive mode with the navigation
 * bar hidden, plus a dark red status bar colour.
 */
package com.dravovan.ixvolix;

import app.ixvolix.handlers.HelpClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

public class HelpCenter extends AppCompatActivity {
    public ImageView helpItemOne;
    public ImageView helpItemTwo;
    public ImageView helpItemThree;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_center);

        TextView pageTitle = findViewById(R.id.titleText);

        helpItemThree = findViewById(R.id.help_three);
        helpItemTwo = findViewById(R.id.help_two);
        helpItemOne = findViewById(R.id.help_one);

        TextView contactNumberBody = findViewById(R.id.contact_number_body);

        // The index tells the shared listener which help entry was tapped, so it must stay in step
        // with that listener's cases.
        helpItemOne.setOnClickListener(new HelpClickListener(this, 0));
        helpItemTwo.setOnClickListener(new HelpClickListener(this, 1));
        helpItemThree.setOnClickListener(new HelpClickListener(this, 2));
    }

    @Override
    public final void onPause() {
        // The style is set again after pausing, because the window's system UI state can change
        // while another screen is on top.
        super.onPause();
        // Sticky immersive mode with the navigation bar hidden
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme_darkred_light_one));
    }

    @Override
    public final void onResume() {
        // These window flags are set before super.onResume, so the bars are already hidden when
        // the page comes back.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme_darkred_light_one));
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
