/*
 * Handles clicks on the withdraw screen, with the action code given at construction choosing the
 * behavior. Code 0 opens the system network operator settings, 1 goes back, and any other value
 * submits a withdrawal. A submission checks the typed points against the shared MainActivity.coins
 * balance and the Login.isAccountActive flag. It then queues a WithdrawRequest whose
 * WithdrawResponseListener applies the new balance once the server replies, and shows or loads an
 * interstitial ad.
 */
package app.ixvolix.handlers;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.dravovan.ixvolix.Login;
import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.WithdrawPoint;

public final class WithdrawClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: only 0 and 1 are special, and every other value means submit.
     */
    public final int action;
    public final WithdrawPoint activity;

    public WithdrawClickListener(WithdrawPoint withdrawPoint, int action) {
        this.action = action;
        this.activity = withdrawPoint;
    }

    @Override
    public final void onClick(View view) {
        int points;
        switch (this.action) {
            case 0:
                this.activity.startActivity(new Intent("android.settings.NETWORK_OPERATOR_SETTINGS"));
                return;
            case 1:
                this.activity.onBackPressed();
                return;
            default:
                WithdrawPoint withdrawPoint = this.activity;
                try {
                    // Empty or non-numeric input, or a number outside the int range, throws
                    // NumberFormatException and puts an error on the field instead of submitting.
                    points = Integer.parseInt(withdrawPoint.pointsInput.getText().toString());
                } catch (NumberFormatException e) {
                    withdrawPoint.pointsInput.setError("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u09aa\u09df\u09c7\u09a8\u09cd\u099f\u09c7\u09b0 \u09aa\u09b0\u09bf\u09ae\u09be\u09a3 \u09b2\u09bf\u0996\u09c1\u09a8");
                    return;
                }
                // Equal amounts pass, so the whole balance can be withdrawn; larger amounts fall
                // through to the toast at the end.
                if (points <= MainActivity.coins) {
                    // A blocked account gets a dialog that cannot be cancelled, and no request is
                    // sent.
                    if (!Login.isAccountActive) {
                        AlertDialog.Builder blockedDialog = new AlertDialog.Builder(withdrawPoint).setTitle("\u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u09ac\u09cd\u09b2\u0995").setMessage("\u09b8\u09a8\u09cd\u09a6\u09c7\u09b9\u099c\u09a8\u0995 \u0995\u09be\u099c \u0995\u09b0\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u0986\u09aa\u09a8\u09be\u09b0 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f\u099f\u09bf \u09ac\u09cd\u09b2\u0995 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7 \u098f\u0987 \u09ae\u09c1\u09b9\u09c1\u09b0\u09cd\u09a4\u09c7 \u0986\u09aa\u09a8\u09bf \u0989\u0987\u09a5\u09a1\u09cd\u09b0 \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8 \u09a8\u09be\u0964 \n\u09af\u09c7\u0995\u09cb\u09a8\u09cb \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8\u09c7 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09b9\u09c7\u09b2\u09cd\u09aa \u09b8\u09c7\u09a8\u09cd\u099f\u09be\u09b0\u09c7 \u0995\u09a5\u09be \u09ac\u09b2\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u09a8\u0964").setNegativeButton("\u0986\u099a\u09cd\u099b\u09be", new DismissDialogListener()).setPositiveButton("\u09b9\u09c7\u09b2\u09cd\u09aa \u09b8\u09c7\u09a8\u09cd\u099f\u09be\u09b0", new UpdateDialogClickListener(this, 1)).setCancelable(false);
                        blockedDialog.create().show();
                        return;
                    }
                    // The new balance is computed here and sent to the server. For example, 500
                    // coins minus 200 points sends 300, while MainActivity.coins stays 500 until
                    // the success response arrives.
                    int newBalance = MainActivity.coins - points;
                    Request<String> withdrawRequest = new WithdrawRequest(withdrawPoint, withdrawPoint.getString(R.string.withdraw_base_url).concat("update_balance_and_inser_withdraw.php"), new WithdrawResponseListener(withdrawPoint, newBalance), new WithdrawErrorListener(withdrawPoint), newBalance);
                    // The first attempt times out after 10 seconds and one retry is allowed.
                    // Volley grows the timeout by the 1.0 backoff multiplier, so the retry waits
                    // 20 seconds.
                    withdrawRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
                    MainActivity.getRequestQueue(withdrawPoint).add(withdrawRequest);
                    // The ad step runs right after queuing, before the request finishes, because
                    // the result arrives later through the listeners.
                    if (withdrawPoint.interstitialAd == null || !withdrawPoint.interstitialAd.isReady()) {
                        withdrawPoint.loadInterstitialAd();
                        return;
                    } else {
                        withdrawPoint.interstitialAd.showAd(withdrawPoint);
                        return;
                    }
                }
                Toast.makeText(withdrawPoint, "\u09aa\u09b0\u09cd\u09af\u09be\u09aa\u09cd\u09a4 \u09aa\u09df\u09c7\u09a8\u09cd\u099f \u09a8\u09c7\u0987\u0964", Toast.LENGTH_LONG).show();
                return;
        }
    }
}
