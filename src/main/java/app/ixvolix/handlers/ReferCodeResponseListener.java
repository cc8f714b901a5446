package app.ixvolix.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.dravovan.ixvolix.RefferAndEarnPoint;

public final class ReferCodeResponseListener implements Response.Listener {
    public final RefferAndEarnPoint activity;

    public ReferCodeResponseListener(RefferAndEarnPoint activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object any) {
        String response = (String) any;
        RefferAndEarnPoint refActivity = this.activity;

        boolean validResponse = response != null
                && !response.contains("db not connected")
                && !response.contains("Not found")
                && !response.contains("Who are you?");

        if (validResponse) {
            SharedPreferences.Editor editor = refActivity.
                    getSharedPreferences("isAlreadyRefferCodeExtracted", Context.MODE_PRIVATE).edit();
            editor.putString("refferCode", response);
            editor.apply();

            refActivity.referCodeText.setText(response);
        } else {
            Toast.makeText(refActivity,
                    "কোনো সমস্যা হয়েছে!!\u0020" +
                            "অংনুগ্রহ করে আপনার নেটওয়ার্ক কানেকশন চেক করে আবার চেষ্টা করুন", Toast.LENGTH_LONG).show();
        }
    }
}
