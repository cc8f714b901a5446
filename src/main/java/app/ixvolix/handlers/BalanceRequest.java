package app.ixvolix.handlers;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.R;

import java.util.HashMap;
import java.util.Map;

public final class BalanceRequest extends StringRequest {

    public final Context context;
    public final int balance;

    public BalanceRequest(String url, BalanceUpdateListener listener, ContextErrorListener errorListener, Context context, int balance) {
        super(Method.POST, url, listener, errorListener);
        this.context = context;
        this.balance = balance;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("Casey", context.getString(R.string.api_secret));
        params.put("mobile", MainActivity.savedPhoneNumber);
        params.put("balance", String.valueOf(balance));
        return params;
    }
}
