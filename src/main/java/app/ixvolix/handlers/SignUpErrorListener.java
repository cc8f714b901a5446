/*
 * Handles a failed sign-up request, whether from a network failure or an error status, by closing
 * the progress dialog and showing a long toast that asks the user to check the connection and try
 * again.
 */
package app.ixvolix.handlers;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dravovan.ixvolix.SingUp;

public final class SignUpErrorListener implements Response.ErrorListener {
   public final SingUp activity;

   public SignUpErrorListener(SingUp activity) {
      this.activity = activity;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      SingUp signUp = this.activity;
      SingUp.dismissDialog(signUp);
      Toast.makeText(signUp, "কোনো সমস্যা হয়েছে!! অনুগ্রহ করে আপনার নেটওয়ার্ক কানেকশন চেক করে আবার চেষ্টা করুন", Toast.LENGTH_LONG).show();
   }
}
