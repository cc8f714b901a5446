/*
 * Volley string request that posts the login form. Volley calls getParams while building the body,
 * so the mobile and password captured at construction are sent form-encoded together with the
 * domain_name resource.
 */
package app.ixvolix.handlers;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.dravovan.ixvolix.Login;
import com.dravovan.ixvolix.R;

import java.util.HashMap;
import java.util.Map;

public final class LoginRequest extends StringRequest {
    public final Login login;
    public final String mobile;
    public final String password;

    public LoginRequest(Login login, String url, LoginSuccessListener successListener,
                        LoginErrorListener errorListener, String mobile, String password) {
        super(Request.Method.POST, url, successListener, errorListener);
        this.login = login;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // The key is sent as it stands. The value is read from resources when the body is built,
        // not at construction.
        params.put("Morgan", this.login.getString(R.string.domain_name));
        params.put("mobile", this.mobile);
        params.put("password", this.password);
        return params;
    }
}
