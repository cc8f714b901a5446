package app.ixvolix.handlers;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.dravovan.ixvolix.Login;
import com.dravovan.ixvolix.R;

import java.util.HashMap;
import java.util.Map;

public final class LoginParamsRequest extends StringRequest {
    // Fields
    public final Login login;

    // Constructor
    public LoginParamsRequest(Login login, String url,
                              LoginResponseListener responseListener,
                              LoginErrorListener errorListener) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.login = login;
    }

    // Override Method
    @Override
    public final Map getParams() {
        HashMap params = new HashMap();
        params.put("Morgan", this.login.getString(R.string.domain_name));
        params.put("dbc_id", Login.deviceId);
        return params;
    }
}
