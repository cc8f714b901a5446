/*
 * Posts a referral lookup to the given URL through Volley as a form-encoded POST. The body carries
 * the app code string resource and the mobile number. Replies go to a ReferCodeResponseListener
 * and failures to ReferralErrorListener.
 */
package app.ixvolix.handlers;

import com.android.volley.toolbox.StringRequest;
import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.RefferAndEarnPoint;

import java.util.HashMap;
import java.util.Map;

public final class ReferralRequest extends StringRequest {
    public final RefferAndEarnPoint activity;
    public final String mobile;

    public ReferralRequest(RefferAndEarnPoint refferAndEarnPoint, String url, ReferCodeResponseListener listener, ReferralErrorListener errorListener, String mobile) {
        super(Method.POST, url, listener, errorListener);
        this.activity = refferAndEarnPoint;
        this.mobile = mobile;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("Alex", this.activity.getString(R.string.AppCode));
        hashMap.put("mobile", this.mobile);
        return hashMap;
    }
}
