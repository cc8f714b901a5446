/*
 * Handles the server's text reply to a login post by matching substrings. One marker means
 * success, two others mark a wrong password or an unknown number, and any other body is treated as
 * a failure with a toast. On success it stores a login flag, the mobile number and a PBKDF2 hash
 * of the password in private preferences and copies the number and hash into MainActivity's static
 * fields. It then opens MainActivity and finishes the login screen. Every path closes the progress
 * dialog.
 */
package app.ixvolix.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;
import android.widget.Toast;

import com.android.volley.Response;
import com.dravovan.ixvolix.Login;
import com.dravovan.ixvolix.MainActivity;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class LoginSuccessListener implements Response.Listener {
    @Override
    public final void onResponse(Object obj) {
        String response = (String) obj;
        // Matching uses contains, and "Booth not match" does not contain "Booth match", so the
        // markers don't overlap. A reply holding several markers takes the first branch that
        // matches.
        if (response.contains("Booth match")) {
            SharedPreferences preferences = this.login.getSharedPreferences("isAlreadyAccountLoggedIn", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            // The plain password is never stored, only its hash. The 256-bit key is 32 bytes,
            // which Base64-encodes to a 44-character string.
            String passwordHash = hashPassword(this.mobile, this.password);
            edit.putString("isAlreadyAccountLoggedIn", "Yes");
            edit.putString("phoneNumber", this.mobile);
            edit.putString("password", passwordHash);
            // apply queues the write to disk asynchronously instead of blocking the UI thread.
            edit.apply();
            MainActivity.savedPhoneNumber = this.mobile;
            MainActivity.savedPasswordHash = passwordHash;
            Login.dismissProgressDialog(this.login);
            this.login.startActivity(new Intent(this.login, MainActivity.class));
            // finish removes the login screen, so pressing back from MainActivity does not return
            // to it.
            this.login.finish();
            return;
        } else {
            if (response.contains("Mobile match but password not match")) {
                Login.dismissProgressDialog(this.login);
                this.login.passwordField.setError("\u09ad\u09c1\u09b2 \u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1");
                return;
            } else if (response.contains("Booth not match")) {
                Login.dismissProgressDialog(this.login);
                this.login.phoneField.setError("\u098f\u0987 \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09a8\u09be\u09ae\u09cd\u09ac\u09be\u09b0 \u09a6\u09bf\u09df\u09c7 \u0995\u09cb\u09a8\u09cb \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u0996\u09c1\u0981\u099c\u09c7 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf");
                return;
            }
        }

        // Reached when the reply holds none of the three markers, for example an empty body.
        Login.dismissProgressDialog(this.login);
        Toast.makeText(
                this.login,
                "\u0995\u09cb\u09a8\u09cb \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b9\u09df\u09c7\u099b\u09c7!! \u0985\u0982\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09c7\u0995 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8",
                Toast.LENGTH_LONG
        ).show();
    }

    /** What the phone keeps of a password (DeleteAccount checks against it): a PBKDF2 hash salted with the mobile number. */
    public static String hashPassword(String mobile, String password) {
        // Hashes the password with 10,000 iterations of HMAC-SHA1, salted with the UTF-8 bytes of
        // the mobile number, into a 256-bit key. The same inputs always yield the same string,
        // which is what allows a later comparison.
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), mobile.getBytes(StandardCharsets.UTF_8), 10000, 256);
            return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A missing algorithm or a bad key spec is rethrown unchecked rather than returning a
            // value that could never match.
            throw new IllegalStateException(e);
        }
    }

    public final Login login;
    public final String mobile;
    public final String password;

    public LoginSuccessListener(Login login, String mobile, String password) {
        this.login = login;
        this.mobile = mobile;
        this.password = password;
    }
}
