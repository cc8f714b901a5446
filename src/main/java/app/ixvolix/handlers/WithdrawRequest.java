/*
 * Builds the POST request for a withdrawal, sending the key, phone number, new balance, date,
 * payment method and payment number as form fields.
 */
package app.ixvolix.handlers;

import com.android.volley.toolbox.StringRequest;
import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.WithdrawPoint;

import java.util.HashMap;
import java.util.Map;

public final class WithdrawRequest extends StringRequest {
    public final WithdrawPoint activity;
    /**
     * Holds the balance left after the withdrawal, already reduced by the caller, and sends it as
     * decimal text.
     */
    public final int balance;

    @Override
    public final Map getParams() {
        HashMap hashMap = new HashMap();
        WithdrawPoint withdrawPoint = this.activity;
        hashMap.put("Morgan", withdrawPoint.getString(R.string.api_secret));
        hashMap.put("mobile", MainActivity.savedPhoneNumber);
        hashMap.put("balance", String.valueOf(this.balance));
        hashMap.put("date", withdrawPoint.currentDate);
        hashMap.put("payment_method", withdrawPoint.selectedMethod);
        hashMap.put("paymentNumber", withdrawPoint.paymentNumberInput.getText().toString());
        return hashMap;
    }

    public WithdrawRequest(WithdrawPoint withdrawPoint, String url, WithdrawResponseListener withdrawResponseListener, WithdrawErrorListener withdrawErrorListener, int balance) {
        super(Method.POST, url, withdrawResponseListener, withdrawErrorListener);
        this.activity = withdrawPoint;
        this.balance = balance;
    }
}
