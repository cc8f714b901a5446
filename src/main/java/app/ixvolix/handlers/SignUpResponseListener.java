/*
 * Interprets the sign-up reply by searching its text for known server phrases. On success it
 * records that an account exists, then either sends a referral code check or goes straight to the
 * login screen. A duplicate mobile number marks the mobile field, and any other reply shows a
 * generic error toast. The progress dialog stays open while a referral check is pending and is
 * closed on every other path.
 */
package app.ixvolix.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.dravovan.ixvolix.Login;
import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.SingUp;

public final class SignUpResponseListener implements Response.Listener {
   /**
    * This is the referral code read when the sign-up request was sent, and it decides whether a
    * check follows.
    */
   public final String referralCode;
   public final SingUp activity;

   public SignUpResponseListener(SingUp activity, String referralCode) {
      this.activity = activity;
      this.referralCode = referralCode;
   }

   @Override
   public final void onResponse(Object response) {
      String result = (String)response;
      SingUp signUp = this.activity;
      // Matching uses contains, so extra text around the phrase still counts. A null response
      // throws here.
      if (result.contains("Account created successfully")) {
         SharedPreferences.Editor editor = signUp.getSharedPreferences("isAlreadyAccountCreated", Context.MODE_PRIVATE).edit();
         editor.putString("isAlreadyAccountCreated", "Yes");
         editor.apply();
         String code = this.referralCode;
         // "304050" is treated the same as no referral code
         if (!TextUtils.isEmpty(code) && !code.equals("304050")) {
            // The code that is sent is read again from the input field at this point, rather than
            // taken from referralCode.
            String referCode = signUp.referInput.getText().toString();
            String url = signUp.getString(R.string.base_url);
            url = url + "check_reffer_code.php";
            ReferCodeCheckRequest request = new ReferCodeCheckRequest(url, new ReferCodeCheckListener(signUp), new ReferCodeErrorListener(signUp), referCode);
            // The timeout is 5000 ms with one retry and a backoff multiplier of 1.0, so the retry
            // also waits 5000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
            MainActivity.getRequestQueue(signUp).add(request);
         } else {
            SingUp.dismissDialog(signUp);
            signUp.startActivity(new Intent(signUp, Login.class));
            signUp.finish();
         }
      } else if (result.contains("Account already created with this mobile number")) {
         SingUp.dismissDialog(signUp);
         signUp.mobileInput.setError("এই মোবাইল নাম্বার দিয়ে ইতিমধ্যেই একাউন্ট তৈরি করা হয়েছে");
      } else {
         SingUp.dismissDialog(signUp);
         Toast.makeText(signUp, "কোনো সমস্যা হয়েছে!! অনুগ্রহ করে আপনার নেটওয়ার্ক কানেকশন চেক করে আবার চেষ্টা করুন", Toast.LENGTH_LONG).show();
      }

   }
}
