/*
 * Reads the reply to a deletion request and closes the progress dialog on both paths. If the body
 * contains the success marker, it marks the device as neither logged in nor holding an account and
 * moves to the login screen. Any other reply shows the failure message.
 */
package app.ixvolix.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.dravovan.ixvolix.DeleteAccount;
import com.dravovan.ixvolix.Login;

public final class DeleteAccountSuccessListener implements Response.Listener {
   public final DeleteAccount activity;

   public DeleteAccountSuccessListener(DeleteAccount activity) {
      this.activity = activity;
   }

   @Override
   public final void onResponse(Object response) {
      String result = (String)response;
      DeleteAccount account = this.activity;
      // Any other body, including null, counts as a failure even though the request itself
      // completed.
      if (result != null && result.contains("Delete sucessfully")) {
         DeleteAccount.dismissDialog(account);
         DeleteAccount.showMessageDialog(account, "সফলভাবে একাউন্টটি ডিলিট হয়েছে");
         // Each flag is stored in a preferences file with the same name as its key, and apply
         // writes to disk in the background.
         SharedPreferences.Editor editor = account.getSharedPreferences("isAlreadyAccountLoggedIn", Context.MODE_PRIVATE).edit();
         editor.putString("isAlreadyAccountLoggedIn", "No");
         editor.apply();
         editor = account.getSharedPreferences("isAlreadyAccountCreated", Context.MODE_PRIVATE).edit();
         editor.putString("isAlreadyAccountCreated", "No");
         editor.apply();
         // finish removes the deletion screen, so Back does not return to it after the account is
         // gone.
         account.startActivity(new Intent(account, Login.class));
         account.finish();
      } else {
         DeleteAccount.dismissDialog(account);
         DeleteAccount.showMessageDialog(account, "ডিলিট ব্যর্থ হয়েছে\nসম্ভাব্য কারণ\n\n১. নেটওয়ার্ক কানেকশন সমস্যা\n২. এমবি না থাকা\nঅনুগ্রহ করে আবার চেষ্টা করুন।");
      }

   }
}
