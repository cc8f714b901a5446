/*
 * Volley success callback for the ranking request. It walks every array under the "users" object
 * and turns each entry into a name/balance map appended to the ranking screen's shared rankings
 * list. When the list has rows it binds a RecordAdapter in mode 0 and hides the title. Otherwise,
 * or on malformed JSON, it shows the title, adding a toast in the JSON case.
 */
package app.ixvolix.handlers;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.dravovan.ixvolix.UserRanking;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RankingLoadListener implements Response.Listener {
    public final UserRanking ranking;

    public RankingLoadListener(UserRanking ranking) {
        this.ranking = ranking;
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        UserRanking userRanking = ranking;
        try {
                // Expected shape: {"users": {"k1": [{"name": "A", "balance": "10"}], ...}}. The
                // group keys are dropped and only the entries inside each array are kept.
                JSONObject users = response.getJSONObject("users");
                Iterator<String> keys = users.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONArray jsonArray = users.getJSONArray(key);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject user = jsonArray.getJSONObject(i);
                        String name = user.getString("name");
                        // getString also accepts a numeric balance and returns its text form, so
                        // the adapter always receives strings.
                        String balance = user.getString("balance");
                        HashMap hashMap = new HashMap();
                        hashMap.put("name", name);
                        hashMap.put("balance", balance);
                        // Rows are appended to whatever the list already holds, since nothing here
                        // clears it first.
                        userRanking.rankings.add(hashMap);
                    }

                }


                if (!userRanking.rankings.isEmpty()) {
                    userRanking.rankingList.setAdapter(new RecordAdapter(userRanking, 0));
                    userRanking.titleText.setVisibility(View.GONE);

                } else {
                    // No items found, show the title TextView
                    userRanking.titleText.setVisibility(View.VISIBLE);
                }



        } catch (JSONException e) {
            // A JSONException partway through leaves the rows read so far in the list, but no
            // adapter is set for them.
            userRanking.titleText.setVisibility(View.VISIBLE);
            Toast.makeText(userRanking, "কোনো সমস্যা হয়েছে!! অনুগ্রহ করে আপনার নেটওয়ার্ক কানেকশন চেক করে আবার চেষ্টা করুন", Toast.LENGTH_LONG).show();
        }
    }
}
