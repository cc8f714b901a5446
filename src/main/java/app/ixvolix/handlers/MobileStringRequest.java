/*
 * Defines a Volley string request whose form parameters carry a fixed key under Morgan and the
 * phone number saved in MainActivity.
 */
package app.ixvolix.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dravovan.ixvolix.MainActivity;

import java.util.HashMap;
import java.util.Map;

public final class MobileStringRequest extends StringRequest {
    @Override
    public final Map getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("Morgan", "YOUR_API_SECRET");
        hashMap.put("mobile", MainActivity.savedPhoneNumber);
        return hashMap;
    }

    public MobileStringRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
