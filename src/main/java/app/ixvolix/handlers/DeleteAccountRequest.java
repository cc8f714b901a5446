/*
 * Builds the POST request that asks the server to delete the account for one mobile number. Volley
 * calls getParams to form-encode the body, and the reply goes to the listeners passed in.
 */
package app.ixvolix.handlers;

import com.android.volley.toolbox.StringRequest;
import com.dravovan.ixvolix.DeleteAccount;
import com.dravovan.ixvolix.R;

import java.util.HashMap;
import java.util.Map;

public final class DeleteAccountRequest extends StringRequest {
   public final String mobile;
   public final DeleteAccount activity;

   public DeleteAccountRequest(DeleteAccount activity, String url, DeleteAccountSuccessListener listener, DeleteAccountErrorListener errorListener, String mobile) {
      super(Method.POST, url, listener, errorListener);
      this.activity = activity;
      this.mobile = mobile;
   }

   @Override
   public final Map getParams() {
      HashMap params = new HashMap();
      // The activity is kept only to read the api_secret string resource, which is sent under the
      // key Morgan.
      params.put("Morgan", this.activity.getString(R.string.api_secret));
      params.put("mobile", this.mobile);
      return params;
   }
}
