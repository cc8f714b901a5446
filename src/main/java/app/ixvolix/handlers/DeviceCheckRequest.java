/*
 * Sends a Volley POST whose form body carries the app's domain-name string resource under the key
 * Morgan and the static Login.deviceId under dbc_id. The given listeners receive the string reply
 * or the error.
 */
package app.ixvolix.handlers;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.dravovan.ixvolix.Login;
import com.dravovan.ixvolix.R;

import java.util.HashMap;
import java.util.Map;

public final class DeviceCheckRequest extends StringRequest {
    // Fields
    public final Login login;

    // Constructor
    public DeviceCheckRequest(Login login, String url,
                              DeviceCheckListener responseListener,
                              DeviceCheckErrorListener errorListener) {
        // POST matters here: Volley builds the request body from getParams only for POST and PUT
        // requests.
        super(Request.Method.POST, url, responseListener, errorListener);
        this.login = login;
    }

    // Override Method
    @Override
    public final Map getParams() {
        HashMap params = new HashMap();
        params.put("Morgan", this.login.getString(R.string.domain_name));
        // Login.deviceId is read when Volley asks for the body, so its value at send time is what
        // goes out.
        params.put("dbc_id", Login.deviceId);
        return params;
    }
}
