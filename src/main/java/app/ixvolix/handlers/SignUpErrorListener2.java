package app.ixvolix.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dravovan.ixvolix.SingUp;

public final class SignUpErrorListener2 implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        SingUp.dismissDialog(this.signUp);
    }

    public final SingUp signUp;

    public SignUpErrorListener2(SingUp signUp) {
        this.signUp = signUp;
    }
}
