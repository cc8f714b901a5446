/*
 * Builds, once in a static initializer, the client builder, client key and the "SignIn.API" Api
 * descriptor that callers share.
 */
package signin;

import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Api.ClientKey;

public abstract class SignInApi {
    public static final SignInClientBuilder clientBuilder;

    public static final Api signInApi;

    static {
        ClientKey clientKey = new ClientKey();
        clientBuilder = new SignInClientBuilder(0);
        new Scope("profile");
        new Scope("email");
        // The Api is built last, after both the builder and the key it wraps exist.
        signInApi = new Api("SignIn.API", clientBuilder, clientKey);
    }
}
