/*
 * Reads the server's plain-text reply to a withdrawal by matching substrings, and updates the
 * client's balance to match.
 */
package app.ixvolix.handlers;

import android.widget.Toast;

import com.android.volley.Response;
import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.WithdrawPoint;

public final class WithdrawResponseListener implements Response.Listener {
    public final WithdrawPoint activity;
    /**
     * Holds the balance after the withdrawal, computed by the click handler before the request was
     * sent.
     */
    public final int balance;

    public WithdrawResponseListener(WithdrawPoint withdrawPoint, int balance) {
        this.activity = withdrawPoint;
        this.balance = balance;
    }

    @Override
    public final void onResponse(Object obj) {
        String response = (String) obj;
        WithdrawPoint withdrawPoint = this.activity;
        // On full success, the new balance goes into the shared MainActivity.coins, is shown on
        // screen and is confirmed with a toast.
        if (response != null && response.contains("Withdraw request recorded and balance updated successfully")) {
            MainActivity.coins = this.balance;
            withdrawPoint.balanceText.setText("" + this.balance);
            Toast.makeText(withdrawPoint, "\u098a\u0987\u09a5\u09a1\u09cd\u09b0 \u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u09b9\u09af\u09bc\u09c7\u099b\u09c7", Toast.LENGTH_LONG).show();
        } else if (response != null && response.contains("Withdraw request recorded, but failed to update balance")) {
            MainActivity.coins = this.balance;
            MainActivity.updateBalance(this.balance, withdrawPoint);
        } else {
            Toast.makeText(withdrawPoint, "\u0995\u09cb\u09a8\u09cb \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b9\u09df\u09c7\u099b\u09c7!! \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09c7\u0995 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_LONG).show();
        }
    }
}
