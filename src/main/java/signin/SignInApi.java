package signin;

import com.google.android.gms.common.api.Scope;

import api.Api;
import api.ClientKey;

public abstract class SignInApi {
    public static final SignInClientBuilder clientBuilder;

    public static final Api signInApi;

    static {
        ClientKey clientKey = new ClientKey();
        clientBuilder = new SignInClientBuilder(0);
        // These Scope objects are built and then dropped; nothing keeps a reference.
        new Scope(1, "profile");
        new Scope(1, "email");
        signInApi = new Api("SignIn.API", clientBuilder, clientKey);
    }
}
