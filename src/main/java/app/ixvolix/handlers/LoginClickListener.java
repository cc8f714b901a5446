/*
 * Routes the login screen's clicks by an action code fixed at construction: 0 opens the help
 * screen, 1 validates the fields and posts a login request, and anything else toggles password
 * visibility. The login branch builds a LoginRequest wired to LoginSuccessListener and
 * LoginErrorListener and adds it to the queue from MainActivity. Those listeners later close the
 * progress dialog opened here. All state read or written lives on the Login activity: its fields,
 * dialog and VPN flag.
 */
package app.ixvolix.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.dravovan.ixvolix.HelpCenter;
import com.dravovan.ixvolix.Login;
import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.R;

public final class LoginClickListener implements View.OnClickListener {

    public final int action;
    public final Login login;

    public LoginClickListener(Login login, int action) {
        this.action = action;
        this.login = login;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.login.startActivity(new Intent(this.login, HelpCenter.class));
                return;
            case 1:
                Login login = this.login;
                // If the activity's VPN flag is not set, no request is sent and only a short toast
                // is shown.
                if (login.isVpnConnected) {
                    String password = login.passwordField.getText().toString();
                    String mobile = login.phoneField.getText().toString();
                    // The number's length must be exactly 11 characters. Only length is checked
                    // here, not that every character is a digit.
                    if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(mobile) && mobile.length() == 11) {
                        // The dialog is built only when none exists, so repeated taps don't stack
                        // dialogs. Each tap still queues another request, though.
                        if (login.progressDialog == null) {
                            login.progressDialog = new Dialog(login);
                            login.progressDialog.setCancelable(true);
                            login.progressDialog.setContentView(R.layout.logging);
                            login.progressDialog.show();
                        }

                        // The endpoint is the domain_url resource with login.php appended
                        // directly, so that resource must end with a path separator.
                        String domainUrl = login.getString(R.string.domain_url) + "login.php";
                        LoginSuccessListener listener = new LoginSuccessListener(login, mobile, password);
                        LoginErrorListener errorListener = new LoginErrorListener(login);
                        // The retry policy applied next means a 5000 ms timeout, 1 retry and a
                        // backoff multiplier of 1.0. A timed-out attempt is tried once more with
                        // the same 5 s timeout, so the error listener can fire after roughly 10 s.
                        LoginRequest requestObj = new LoginRequest(login, domainUrl, listener, errorListener, mobile, password);

                        // Set timeout policy
                        requestObj.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));

                        // Add the request to the RequestQueue
                        MainActivity.getRequestQueue(login).add(requestObj);
                    } else {
                        // Each failing check sets its own error. When the number is empty, both
                        // the empty check and the length check run, and the later setError
                        // replaces the earlier message on the phone field.
                        if (TextUtils.isEmpty(password)) {
                            login.passwordField.setError("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u09b2\u09bf\u0996\u09c1\u09a8");
                        }
                        if (TextUtils.isEmpty(mobile)) {
                            login.phoneField.setError("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09a8\u09be\u09ae\u09cd\u09ac\u09be\u09b0 \u09b2\u09bf\u0996\u09c1\u09a8");
                        }
                        if (mobile.length() != 11) {
                            login.phoneField.setError("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u09e7\u09e7 \u09b8\u0982\u0996\u09cd\u09af\u09be\u09b0 \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09a8\u09be\u09ae\u09cd\u09ac\u09be\u09b0 \u09b2\u09bf\u0996\u09c1\u09a8");
                        }
                    }
                } else {
                    Toast.makeText(login, "\u09ad\u09bf\u09aa\u09bf\u098f\u09a8 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8\u0964", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                // Only an input type exactly equal to the bare visible-password variation counts
                // as shown. Any other value, including the class-plus-password mask set just
                // below, takes the else branch and reveals the text.
                if (this.login.passwordField.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    this.login.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    this.login.passwordToggle.setImageResource(R.drawable.icon15);
                } else {
                    this.login.passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    this.login.passwordToggle.setImageResource(R.drawable.mdi_eye);
                }
                // Puts the cursor after the last character so typing continues at the end after
                // the type change.
                this.login.passwordField.setSelection(this.login.passwordField.getText().length());
                return;
        }
    }
}
