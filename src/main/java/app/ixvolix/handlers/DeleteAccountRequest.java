package app.ixvolix.handlers;

import com.android.volley.toolbox.StringRequest;
import com.dravovan.ixvolix.DeleteAccount;

import java.util.HashMap;
import java.util.Map;

public final class DeleteAccountRequest extends StringRequest {
   public final String mobile;
   public final DeleteAccount activity;

   public DeleteAccountRequest(DeleteAccount activity, String url, DeleteAccountSuccessListener listener, DeleteAccountErrorListener errorListener, String mobile) {
      super(1, url, listener, errorListener);
      this.activity = activity;
      this.mobile = mobile;
   }

   @Override
   public final Map getParams() {
      HashMap params = new HashMap();
      params.put("Morgan", this.activity.getString(2131951908));
      params.put("mobile", this.mobile);
      return params;
   }
}
