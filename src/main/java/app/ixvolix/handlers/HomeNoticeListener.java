/*
 * Applies the home-screen notice feed. The first entry of a JSON array response supplies the
 * scrolling marquee text and a notice string. The notice is compared with the copy kept in the
 * private homePageNotice preferences. A changed notice is saved, flagged on the activity and
 * marked on the toolbar's notice icon. A malformed response shows the shared error toast instead.
 */
package app.ixvolix.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;
import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeNoticeListener implements Response.Listener {
    public final MainActivity activity;

    public HomeNoticeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        // Volley passes the parsed response as an Object, so this cast relies on the request
        // having been built to return a JSONArray.
        JSONArray notices = (JSONArray) obj;
        try {
            // An empty array or a missing key throws JSONException here or on the next two lines,
            // which ends at the toast with nothing changed.
            JSONObject jsonObject = notices.getJSONObject(0);
            String slideText = jsonObject.getString("slideTxt");
            String notice = jsonObject.getString("homePageNotice");
            this.activity.marqueeText.setText("                                                           " + slideText);
            SharedPreferences sharedPreferences = this.activity.getSharedPreferences("homePageNotice", Context.MODE_PRIVATE);
            // With nothing stored, getString returns null and the check passes, so the first fetch
            // always counts as new. For example, if "A" is stored, receiving "A" skips the block
            // and receiving "B" runs it.
            if (!notice.equals(sharedPreferences.getString("homePageNotice", null))) {
                SharedPreferences.Editor editor = this.activity.getSharedPreferences("homePageNotice", Context.MODE_PRIVATE).edit();
                editor.putString("homePageNotice", notice);
                // apply writes to disk in the background, but later reads in the same process
                // already see the new value.
                editor.apply();
                this.activity.hasNewNotice = true;
                MenuItem noticeItem = this.activity.toolbar.getMenu().findItem(R.id.notice);
                if (noticeItem != null) {
                    // hasNewNotice was set just above, so this branch always picks ic_notice_new.
                    if (this.activity.hasNewNotice) {
                        noticeItem.setIcon(R.drawable.ic_notice_new);
                    } else {
                        noticeItem.setIcon(R.drawable.ic_notice_none);
                    }
                }
                this.activity.newNotice = notice;
            }
        } catch (JSONException e) {
            Toast.makeText(this.activity, "\u0995\u09cb\u09a8\u09cb \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b9\u09df\u09c7\u099b\u09c7!! \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09c7\u0995 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
