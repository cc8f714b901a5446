/*
 * Holds the account deletion screen: onCreate binds the back button, submit button, password field
 * and the eye icon, then hands all user input to DeleteAccountClickListener (index 0 submit, 1 eye
 * icon, 2 back) and DeleteAccountEditorListener. The same immersive bar style is re-applied on
 * pause, restart, post-resume and focus gain. Two static helpers take the activity as an argument,
 * so listeners outside it can show a message dialog or close the bottom sheet it holds in the
 * public bottomSheetDialog field.
 */
package com.dravovan.ixvolix;

import app.ixvolix.handlers.DismissClickListener;
import app.ixvolix.handlers.DeleteAccountClickListener;
import app.ixvolix.handlers.DeleteAccountEditorListener;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.core.content.ContextCompat;

/**
 * The views and the bottom sheet are public fields so the listener classes built with this
 * activity can reach them directly.
 */
public class DeleteAccount extends AppCompatActivity {
    public ImageView backButton;
    public Button submitButton;
    public EditText passwordField;
    public ImageView passwordToggle;
    public BottomSheetDialog bottomSheetDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_account);

        backButton = findViewById(R.id.backButton);
        submitButton = findViewById(R.id.delete_btn);
        passwordField = findViewById(R.id.passwordField);
        passwordToggle = findViewById(R.id.clear_button);

        // The integer picks which action the shared listener class runs for each view, so these
        // indices must match the listener's own cases.
        submitButton.setOnClickListener(new DeleteAccountClickListener(this, 0));
        passwordToggle.setOnClickListener(new DeleteAccountClickListener(this, 1));
        passwordField.setOnEditorActionListener(new DeleteAccountEditorListener(this));
        backButton.setOnClickListener(new DeleteAccountClickListener(this, 2));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Immersive flags and the status bar colour belong to the window and can be reset as the
        // activity moves through its lifecycle, so they are set again at each of these points.
        applyStatusBarStyle();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        applyStatusBarStyle();
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        applyStatusBarStyle();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus is regained after transient system bars or dialogs go away, and that is when the
        // style is put back.
        if (hasFocus) {
            applyStatusBarStyle();
        }
    }

    /**
     * Hiding the navigation bar with the sticky immersive flag lets a swipe show it briefly
     * without clearing the flags; the layout flags keep content from jumping when it appears.
     */
    public final void applyStatusBarStyle() {
        // Sticky immersive mode with the navigation bar hidden
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme_green_light));
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.ads_enable_bg_color));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Static so callers holding only the activity reference can show a message; a plain Dialog is
     * built fresh on each call and not stored.
     */
    public static void showMessageDialog(DeleteAccount activity, String message) {
        Dialog alertDialog = new Dialog(activity);
        // Not cancelable, so back presses and outside taps leave it open and closing is left to
        // the button's listener.
        alertDialog.setCancelable(false);
        alertDialog.setContentView(R.layout.message_box_style_two_and_cancel_transaction);

        TextView messageText = alertDialog.findViewById(R.id.txt_content);
        Button messageOkayButton = alertDialog.findViewById(R.id.txt_btn);

        messageText.setText(message);
        messageOkayButton.setText("আচ্ছা");

        messageOkayButton.setOnClickListener(new DismissClickListener(alertDialog, 1));

        alertDialog.show();
    }

    public static void dismissDialog(DeleteAccount activity) {
        // The null check covers the case where no sheet was ever shown; clearing the field
        // afterwards makes a second call do nothing.
        if (activity.bottomSheetDialog != null && activity.bottomSheetDialog.isShowing()) {
            activity.bottomSheetDialog.cancel();
            activity.bottomSheetDialog.dismiss();
            activity.bottomSheetDialog = null;
        }
    }
}
