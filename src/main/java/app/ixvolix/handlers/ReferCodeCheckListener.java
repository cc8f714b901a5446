/*
 * On a successful reply from the refer-code check, ignores the reply body and dismisses the
 * sign-up screen's dialog. It then opens Login and finishes the sign-up activity, so back does not
 * return to it.
 */
package app.ixvolix.handlers;

import android.content.Intent;

import com.android.volley.Response;
import com.dravovan.ixvolix.Login;
import com.dravovan.ixvolix.SingUp;

public final class ReferCodeCheckListener implements Response.Listener {
    @Override
    public final void onResponse(Object obj) {
        String response = (String) obj;
        SingUp.dismissDialog(this.signUp);
        Intent intent = new Intent(this.signUp, Login.class);
        this.signUp.startActivity(intent);
        this.signUp.finish();
    }

    public final SingUp signUp;

    public ReferCodeCheckListener(SingUp signUp) {
        this.signUp = signUp;
    }
}
