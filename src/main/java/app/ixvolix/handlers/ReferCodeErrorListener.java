package app.ixvolix.handlers;

import com.android.volley.Response;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.dravovan.ixvolix.Login;
import com.dravovan.ixvolix.SingUp;

public final class ReferCodeErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        SingUp.dismissDialog(this.signUp);
        // the account exists already: on to Login, as when the refer code's reply comes
        this.signUp.startActivity(new Intent(this.signUp, Login.class));
        this.signUp.finish();
    }

    public final SingUp signUp;

    public ReferCodeErrorListener(SingUp signUp) {
        this.signUp = signUp;
    }
}
