/*
 * Builds the sign-up form and hands every interaction to SingUpClickListener objects. The codes 0
 * and 1 go to the password and confirm toggles, 2 to the sign-up button and 3 to the login link.
 * The progressDialog field is shared with the static dismissDialog, which the listeners can call
 * to close it.
 */
package com.dravovan.ixvolix;

import app.ixvolix.handlers.SingUpClickListener;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

//this activity is used for sign up
public class SingUp extends AppCompatActivity {

    public EditText nameInput, emailInput, passwordInput, mobileInput, referInput;
    public EditText confirmPasswordInput;
    public ImageView togglePasswordImage, toggleConfirmImage;
    public Button signUpButton;
    public TextView loginLink;
    /**
     * Null when no progress dialog is open; dismissDialog sets it back to null.
     */
    public Dialog progressDialog;

    // closes and clears the progress dialog if it is showing
    public static void dismissDialog(SingUp up) {
        // Does nothing when the dialog is null or already hidden, so repeated calls are harmless.
        if (up.progressDialog != null && up.progressDialog.isShowing()) {
            // cancel() runs any cancel listener before dismiss() closes the window; nulling the
            // field afterwards lets a new dialog be created next time.
            up.progressDialog.cancel();
            up.progressDialog.dismiss();
            up.progressDialog = null;
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_page_of_sing_up);

        mobileInput=findViewById(R.id.mobileInput);
        referInput=findViewById(R.id.referInput);
        togglePasswordImage=findViewById(R.id.togglePasswordImage);
        toggleConfirmImage=findViewById(R.id.toggleConfirmImage);
        signUpButton=findViewById(R.id.signUpButton);
        nameInput=findViewById(R.id.nameInput);
        emailInput=findViewById(R.id.emailInput);
        passwordInput=findViewById(R.id.passwordInput);
        confirmPasswordInput=findViewById(R.id.confirmPasswordInput);
        loginLink=findViewById(R.id.loginLink);

        togglePasswordImage.setOnClickListener(new SingUpClickListener(this, 0));

        toggleConfirmImage.setOnClickListener(new SingUpClickListener(this, 1));

        // ORs the underline flag into the existing paint flags, so the flags already set on the
        // view are kept.
        loginLink.setPaintFlags(loginLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Code 2 is the submit action; the fields above must be looked up before this, because the
        // listener reads them from the activity.
        signUpButton.setOnClickListener(new SingUpClickListener(this, 2));
        loginLink.setOnClickListener(new SingUpClickListener(this, 3));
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
        // Reapplies immersive flags and the login background colour, because the system bars can
        // come back when the screen is left.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.login_background_color));
    }

    @Override
    public final void onResume() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Sets the same flags and colour as onPause before super.onResume, so the form comes back
        // full-screen.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.login_background_color));
        super.onResume();
    }
}
