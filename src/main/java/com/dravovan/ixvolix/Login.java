/*
 * Shows the login screen and decides on launch whether to skip it. It reads the account-created
 * and logged-in flags from preferences, copies the saved phone number and password into
 * MainActivity statics, and, when a device id exists and no account is recorded as created, sends
 * a device check request through MainActivity's request queue. A stored login with a VPN up moves
 * straight on to MainActivity; without a VPN it only shows a toast. LoginClickListener (forgot
 * password 0, login 1, eye icon 2) and ActionClickListener (sign up) handle all taps from then on.
 */
package com.dravovan.ixvolix;

import app.ixvolix.handlers.ActionClickListener;
import app.ixvolix.handlers.ConnectivityReceiver;
import app.ixvolix.handlers.LoginClickListener;
import app.ixvolix.handlers.DeviceCheckListener;
import app.ixvolix.handlers.DeviceCheckErrorListener;
import app.ixvolix.handlers.DeviceCheckRequest;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import androidx.core.content.ContextCompat;
import util.VpnStatus;

public class Login extends AppCompatActivity {
    public Button loginButton;
    public EditText phoneField;
    public EditText passwordField;
    public ImageView passwordToggle;
    public TextView signUpLink;
    public TextView forgotPasswordLink;
    public Dialog progressDialog;
    public ConnectivityReceiver connectivityReceiver;
    public boolean isVpnConnected = false;
    /**
     * These statics live beyond the activity, so values set here or by the request listeners carry
     * over to later code while the process lives.
     */
    public static boolean isDeviceRegistered = true;
    public static String deviceId;
    public static boolean isAccountActive = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_account);

        loginButton = findViewById(R.id.loginButton);
        signUpLink = findViewById(R.id.signUpLink);
        forgotPasswordLink = findViewById(R.id.forgotPasswordLink);
        phoneField = findViewById(R.id.phoneField);
        passwordField = findViewById(R.id.passwordField);
        passwordToggle = findViewById(R.id.clear_button);

        connectivityReceiver = new ConnectivityReceiver(this, 1);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        SharedPreferences statusPref = getSharedPreferences("isAlreadyAccountCreated", MODE_PRIVATE);
        // A missing key gives null, which the checks below treat as not created or not logged in.
        String accountCreated = statusPref.getString("isAlreadyAccountCreated", null);
        SharedPreferences loginStatus = getSharedPreferences("isAlreadyAccountLoggedIn", MODE_PRIVATE);
        String loggedIn = loginStatus.getString("isAlreadyAccountLoggedIn", null);
        // When nothing is saved, the default is whatever text the field holds just after the
        // layout was inflated.
        MainActivity.savedPhoneNumber = loginStatus.getString("phoneNumber", phoneField.getText().toString());
        MainActivity.savedPasswordHash = loginStatus.getString("password", passwordField.getText().toString());

        // Underline both links
        signUpLink.setPaintFlags(signUpLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        forgotPasswordLink.setPaintFlags(forgotPasswordLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // This is the per-device Settings.Secure id; it is stored in the static deviceId for use
        // outside this activity.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Putting the constant first makes a null accountCreated simply count as "not created" and
        // send the check.
        if (deviceId != null && !"Yes".equals(accountCreated)) {
            String url = getString(R.string.domain) + "ck_device" + ".php";
            Request<String> request = new DeviceCheckRequest(this, url, new DeviceCheckListener(this), new DeviceCheckErrorListener(this));
            // Volley waits 5000 ms and retries once; with the default backoff multiplier of 1 the
            // retry's timeout grows to 5000 + 5000 × 1 = 10000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MainActivity.getRequestQueue(this).add(request);
        }

        isVpnConnected = VpnStatus.isConnected(this);
        // This is a substring test, so any stored value containing "Yes" counts as logged in.
        if (loggedIn != null && loggedIn.contains("Yes")) {
            if (isVpnConnected) {
                startActivity(new Intent(this, MainActivity.class));
                // finish removes the login screen so going back from MainActivity does not return
                // here.
                finish();
            } else {
                Toast.makeText(this, "\u09ad\u09bf\u09aa\u09bf\u098f\u09a8 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8\u0964", Toast.LENGTH_SHORT).show();
            }
        }

        forgotPasswordLink.setOnClickListener(new LoginClickListener(this, 0));
        // The account-created value is passed to the sign-up listener so it can act on it when
        // tapped.
        signUpLink.setOnClickListener(new ActionClickListener(2, this, accountCreated));
        loginButton.setOnClickListener(new LoginClickListener(this, 1));
        passwordToggle.setOnClickListener(new LoginClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        // Sticky immersive mode with the navigation bar hidden
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.theme_red_light));
        super.onResume();
    }

    /**
     * Static so the request listeners can close the progress dialog; the null check covers a
     * dialog never shown, and clearing the field makes repeat calls do nothing.
     */
    public static void dismissProgressDialog(Login activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.cancel();
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver in onCreate; the receiver is registered on every
        // creation, so it must be unregistered on every destroy.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
