/*
 * Handles a failed deletion request by closing the activity's progress dialog and showing the
 * failure message dialog. The success listener shows the same text when the reply lacks its
 * success marker.
 */
package app.ixvolix.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dravovan.ixvolix.DeleteAccount;

public final class DeleteAccountErrorListener implements Response.ErrorListener {
   public final DeleteAccount activity;

   public DeleteAccountErrorListener(DeleteAccount activity) {
      this.activity = activity;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      DeleteAccount account = this.activity;
      DeleteAccount.dismissDialog(account);
      DeleteAccount.showMessageDialog(account, "ডিলিট ব্যর্থ হয়েছে\nসম্ভাব্য কারণ\n\n১. নেটওয়ার্ক কানেকশন সমস্যা\n২. এমবি না থাকা\nঅনুগ্রহ করে আবার চেষ্টা করুন।");
   }
}
