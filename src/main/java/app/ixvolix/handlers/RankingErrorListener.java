/*
 * Volley error callback for the ranking request. Whatever kind of error arrives, it shows the
 * ranking screen's title text and the same network-error toast.
 */
package app.ixvolix.handlers;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dravovan.ixvolix.UserRanking;

public final class RankingErrorListener implements Response.ErrorListener {
    public final UserRanking ranking;

    public RankingErrorListener(UserRanking ranking) {
        this.ranking = ranking;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        UserRanking userRanking = ranking;
        // Makes the same visibility change the success listener makes when no rows arrive, so both
        // failure and empty results show the title.
        userRanking.titleText.setVisibility(View.VISIBLE);
        Toast.makeText(userRanking, "কোনো সমস্যা হয়েছে!! অনুগ্রহ করে আপনার নেটওয়ার্ক কানেকশন চেক করে আবার চেষ্টা করুন", Toast.LENGTH_LONG).show();
    }
}
