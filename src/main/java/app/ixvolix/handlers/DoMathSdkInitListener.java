/*
 * Runs once the AppLovin SDK reports it is initialized. It creates the DoMathAndEarnPoint screen's
 * interstitial ad from the ad-unit string resource and stores it on that activity. It then
 * attaches a TypedWrapper listener and asks the activity to load the ad.
 */
package app.ixvolix.handlers;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dravovan.ixvolix.DoMathAndEarnPoint;
import com.dravovan.ixvolix.R;
import app.library.TypedWrapper;

public final class DoMathSdkInitListener implements AppLovinSdk.SdkInitializationListener {
    // Fields
    public final DoMathAndEarnPoint host;

    // Constructor
    public DoMathSdkInitListener(DoMathAndEarnPoint host) {
        this.host = host;
    }

    // Interface Method
    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration config) {
        DoMathAndEarnPoint activity = this.host;
        AppLovinSdk.getInstance(activity.getApplicationContext());
        activity.interstitialAd = new MaxInterstitialAd(
                activity.getString(R.string.applovin_interstitial_ad_unit_id),
                activity.getApplicationContext()
        );
        // The listener is attached before the load request so that events from the first load
        // reach it.
        activity.interstitialAd.setListener(new TypedWrapper(this, 7));
        activity.loadInterstitialAd();
    }
}
