package signin;

import com.google.android.gms.common.api.Api;

/**
 * The client builder of SignInApi (the served one, com.google.android.gms.signin.zaa, is package-private).
 */
public final class SignInClientBuilder extends Api.AbstractClientBuilder {
    public final int kind;

    public SignInClientBuilder(int kind) {
        this.kind = kind;
    }
}
