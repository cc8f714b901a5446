package app.ixvolix.handlers;

import android.content.Intent;

import com.android.volley.Response;
import com.dravovan.ixvolix.Login;
import com.dravovan.ixvolix.SingUp;

public final class ReferCodeCheckListener implements Response.Listener {
    @Override
    public final void onResponse(Object obj) {
        String str = (String) obj;
        SingUp.dismissDialog(this.signUp);
        Intent i = new Intent(this.signUp, Login.class);
        this.signUp.startActivity(i);
        this.signUp.finish();
    }

    public final SingUp signUp;

    public ReferCodeCheckListener(SingUp signUp) {
        this.signUp = signUp;
    }
}
