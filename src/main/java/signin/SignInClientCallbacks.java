/*
 * Callbacks a sign-in client reports to: connection results, authentication success or failure,
 * and finishing with a final flag.
 */
package signin;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;

import common.AuthResult;

import com.google.android.gms.common.ConnectionResult;

public interface SignInClientCallbacks extends ConnectionCallbacks {
    void onAuthFailed();
    void onAuthFinished(AuthResult authResult, boolean isFinal);
    void onConnected();
    void onConnectionResult(ConnectionResult connectionResult);
}
