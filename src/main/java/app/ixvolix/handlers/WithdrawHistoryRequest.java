package app.ixvolix.handlers;

import com.android.volley.toolbox.StringRequest;
import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.WithdrawPoint;

import java.util.HashMap;
import java.util.Map;

// Request for the withdraw history; posts the mobile number and the key string.
public final class WithdrawHistoryRequest extends StringRequest {
    public final WithdrawPoint activity;

    public WithdrawHistoryRequest(WithdrawPoint activity, String url,
                                  WithdrawHistoryListener listener,
                                  WithdrawHistoryErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("Casey", activity.getString(R.string.api_secret));
        params.put("mobileNumber", MainActivity.savedPhoneNumber);
        return params;
    }
}
