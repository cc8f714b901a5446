/*
 * Volley POST request for sign-up that sends the domain_name resource, the name field, and the
 * mobile and password passed in, all as form parameters.
 */
package app.ixvolix.handlers;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.SingUp;

import java.util.HashMap;
import java.util.Map;

public final class SignUpRequest extends StringRequest {
    public final String mobile;
    public final String password;
    public final SingUp signUp;

    public SignUpRequest(SingUp signUp, String url, SignUpResponseListener responseListener,
                         SignUpErrorListener errorListener, String mobile, String password) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.signUp = signUp;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Morgan", this.signUp.getString(R.string.domain_name));
        // Mobile and password were fixed at construction. The name, by contrast, is read from the
        // input field when Volley builds the body, so it reflects the field's content at send
        // time.
        params.put("name", this.signUp.nameInput.getText().toString());
        params.put("mobile", this.mobile);
        params.put("password", this.password);
        return params;
    }
}
