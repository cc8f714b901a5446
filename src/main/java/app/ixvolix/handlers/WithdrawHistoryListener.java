package app.ixvolix.handlers;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.dravovan.ixvolix.WithdrawPoint;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Response.Listener for the withdraw history request.
// Parses "withdraw_request" + "withdraw_history" JSON arrays, populates
// activity.historyItems, and sets a RecordAdapter on the list.
public final class WithdrawHistoryListener implements Response.Listener {
    public final WithdrawPoint activity;

    public WithdrawHistoryListener(WithdrawPoint activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object responseObj) {
        String response = (String) responseObj;
        if (response != null && response.contains("No records found for this mobile number")) {
            if (activity.selectedTab == 1) {
                activity.titleText.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (response == null
                || response.contains("Failed to retrieve withdraw history")
                || response.contains("Failed to connect to the database")) {

            Toast.makeText(activity, "কোনো সমস্যা হয়েছে!! অনুগ্রহ করে আপনার নেটওয়ার্ক কানেকশন চেক করে আবার চেষ্টা করুন", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            JSONObject respObject = new JSONObject(response);

            if (respObject.has("withdraw_request")) {
                JSONArray withdrawRequestArray = respObject.getJSONArray("withdraw_request");
                for (int i = 0; i < withdrawRequestArray.length(); i++) {
                    JSONObject responseObject = withdrawRequestArray.getJSONObject(i);
                    String dateCreated = responseObject.getString("date");
                    String paymentNumber = responseObject.getString("paymentNumber");
                    String paymentMethod = responseObject.getString("payment_method");
                    String paymentStatus = responseObject.getString("payment_status");

                    HashMap<String, String> item = new HashMap<>();
                    item.put("paymentNumber", paymentNumber);
                    item.put("date", dateCreated);
                    item.put("paymentMethod", paymentMethod);
                    item.put("payment_status", paymentStatus);
                    activity.historyItems.add(item);
                }
            }

            if (respObject.has("withdraw_history")) {
                JSONArray withdrawRequestArray = respObject.getJSONArray("withdraw_history");
                for (int i = 0; i < withdrawRequestArray.length(); i++) {
                    JSONObject responseObject = withdrawRequestArray.getJSONObject(i);
                    String dateCreated = responseObject.getString("date");
                    String paymentNumber = responseObject.getString("paymentNumber");
                    String paymentMethod = responseObject.getString("payment_method");
                    String paymentStatus = responseObject.getString("payment_status");

                    HashMap<String, String> item = new HashMap<>();
                    item.put("paymentNumber", paymentNumber);
                    item.put("date", dateCreated);
                    item.put("paymentMethod", paymentMethod);
                    item.put("payment_status", paymentStatus);
                    activity.historyItems.add(item);
                }
            }

            if (!activity.historyItems.isEmpty()) {
                RecordAdapter recordAdapter = new RecordAdapter(activity, 1);
                activity.historyList.setAdapter(recordAdapter);
                activity.titleText.setVisibility(View.GONE);
            } else {
                // Show the empty view only when selectedTab is 1
                if (activity.selectedTab == 1) {
                    activity.titleText.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.titleText.setVisibility(View.VISIBLE);
            Toast.makeText(activity, "কোনো সমস্যা হয়েছে!! অনুগ্রহ করে আপনার নেটওয়ার্ক কানেকশন চেক করে আবার চেষ্টা করুন", Toast.LENGTH_LONG).show();
        }
    }
}
