/*
 * Once the AppLovin SDK is initialized, builds the WatchAndEarnPoint interstitial from the zone_id
 * string and stores it on the activity. Then it calls loadInterstitialAd, which now finds the
 * field set and loads the ad instead of initializing the SDK again.
 */
package app.ixvolix.handlers;

import app.library.TypedWrapper;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.WatchAndEarnPoint;

public final class WatchSdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public final WatchAndEarnPoint activity;
    public WatchSdkInitListener(WatchAndEarnPoint watchAndEarnPoint) {
        this.activity = watchAndEarnPoint;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        // AppLovin SDK is initialized, start loading ads
        AppLovinSdk.getInstance(activity.getApplicationContext());
        activity.interstitialAd = new MaxInterstitialAd(activity.getString(R.string.zone_id), activity.getApplicationContext());
        // Set before the load starts, so the first load's events reach this listener.
        activity.interstitialAd.setListener(new TypedWrapper(this, 16));

        // Load the first ad
        activity.loadInterstitialAd();
    }
}
