/*
 * Volley error callback for the login request. It closes the progress dialog through Login's
 * static helper and shows a long toast, leaving the entered fields untouched.
 */
package app.ixvolix.handlers;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dravovan.ixvolix.Login;

public final class LoginErrorListener implements Response.ErrorListener {
    public final Login login;

    public LoginErrorListener(Login login) {
        this.login = login;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Login login = this.login;
        Login.dismissProgressDialog(login);
        Toast.makeText(login, "কোনো সমস্যা হয়েছে!! অংনুগ্রহ করে আপনার নেটওয়ার্ক কানেকশন চেক করে আবার চেষ্টা করুন", Toast.LENGTH_LONG).show();

    }
}
