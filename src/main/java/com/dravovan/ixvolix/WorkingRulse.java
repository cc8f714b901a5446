/*
 * Shows a screen with rules, contact and back buttons, all handled by WorkingRulseClickListener
 * and told apart by the codes 0, 1 and 2; each resume re-applies immersive full-screen flags and
 * the indigo status bar.
 */
package com.dravovan.ixvolix;

import app.ixvolix.handlers.WorkingRulseClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

public class WorkingRulse extends AppCompatActivity {

    /* ================= VIEWS ================= */
    public Button rulesButton;
    public Button contactButton;
    public ImageView backButton;

    /* ================= LIFECYCLE ================= */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_working_rulse);

        /* ================= FIND VIEWS ================= */
        rulesButton   = findViewById(R.id.btnWorkingRulse);
        contactButton = findViewById(R.id.btnContact);
        backButton    = findViewById(R.id.back);

        /* ================= LISTENER ================= */
        rulesButton.setOnClickListener(new WorkingRulseClickListener(
                this,
                0
        ));

        // Same listener class as the rules button, given 1 for the contact button.
        contactButton.setOnClickListener(new WorkingRulseClickListener(
                this,
                1
        ));

        backButton.setOnClickListener(new WorkingRulseClickListener(
                this,
                2
        ));
    }

    /**
     * With no onPause override, the flags and colour are set only on resume, before
     * super.onResume.
     */
    @Override
    public final void onResume() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(
                ContextCompat.getColor(this, R.color.navbar_indigo));
        super.onResume();
    }

}
