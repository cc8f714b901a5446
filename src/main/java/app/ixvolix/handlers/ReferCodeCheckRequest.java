/*
 * Volley POST for the refer-code check. Its form body pairs a fixed value under the key Morgan
 * with the user id under id, and the reply goes to ReferCodeCheckListener or
 * ReferCodeErrorListener.
 */
package app.ixvolix.handlers;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class ReferCodeCheckRequest extends StringRequest {
   public final String userId;

   public ReferCodeCheckRequest(String url, ReferCodeCheckListener listener, ReferCodeErrorListener errorListener, String userId) {
      super(Method.POST, url, listener, errorListener);
      this.userId = userId;
   }

   @Override
   public final Map getParams() {
      HashMap params = new HashMap();
      params.put("Morgan", "YOUR_API_SECRET");
      params.put("id", this.userId);
      return params;
   }
}
