/*
 * Volley success callback for the coin balance request. It parses the response text as an integer,
 * stores it in the shared static MainActivity.coins, shows it on the activity's coin label and
 * then starts the notice fetch. A null or non-numeric response shows a network-error toast
 * instead.
 */
package app.ixvolix.handlers;

import android.widget.Toast;

import com.android.volley.Response;
import com.dravovan.ixvolix.MainActivity;

public final class CoinCountListener implements Response.Listener {
    public final MainActivity activity;

    public CoinCountListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResponse(Object obj) {
        String balance = (String) obj; // Get balance as a string
        MainActivity mainActivity = activity;

        if (balance != null) {
            try {
                // Parse the balance string to an integer
                MainActivity.coins = 0;
                // Setting coins to 0 first means a body such as "12a" makes parseInt throw and
                // leaves the shared count at 0, not the old balance, while the label keeps its old
                // text.
                int balanceInt = Integer.parseInt(balance);
                MainActivity.coins = balanceInt;
                mainActivity.coinsText.setText(MainActivity.coins + " কয়েন");
                // The notice fetch runs only after a balance was parsed, so a failed balance
                // response also skips it.
                MainActivity.fetchNotice(mainActivity);

            } catch (NumberFormatException e) {
                e.printStackTrace(); // Handle parsing error gracefully
                Toast.makeText(mainActivity, "কোনো সমস্যা হয়েছে!! অনুগ্রহ করে আপনার নেটওয়ার্ক কানেকশন চেক করে আবার চেষ্টা করুন", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(mainActivity, "কোনো সমস্যা হয়েছে!! অনুগ্রহ করে আপনার নেটওয়ার্ক কানেকশন চেক করে আবার চেষ্টা করুন", Toast.LENGTH_LONG).show();
        }
    }
}
