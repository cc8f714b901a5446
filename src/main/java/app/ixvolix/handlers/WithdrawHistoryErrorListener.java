/*
 * Handles a failed withdraw-history request. It makes the activity's title text visible and shows
 * a long toast asking the user to check the network connection and try again.
 */
package app.ixvolix.handlers;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dravovan.ixvolix.WithdrawPoint;

// ErrorListener for the withdraw history request.
public final class WithdrawHistoryErrorListener implements Response.ErrorListener {
    public final WithdrawPoint activity;

    public WithdrawHistoryErrorListener(WithdrawPoint activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.titleText.setVisibility(View.VISIBLE);
        Toast.makeText(activity, "কোনো সমস্যা হয়েছে!! অনুগ্রহ করে আপনার নেটওয়ার্ক কানেকশন চেক করে আবার চেষ্টা করুন", Toast.LENGTH_LONG).show();
    }
}
