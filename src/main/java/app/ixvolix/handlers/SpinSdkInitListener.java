/*
 * Once the AppLovin SDK is initialized, creates the SpinAndEarnPoint screen's interstitial ad from
 * the ad-unit string resource and stores it in the activity's field. It then attaches a
 * TypedWrapper listener and asks the activity to load the ad.
 */
package app.ixvolix.handlers;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.SpinAndEarnPoint;
import app.library.TypedWrapper;

public final class SpinSdkInitListener implements AppLovinSdk.SdkInitializationListener {
    // Fields
    public final SpinAndEarnPoint spin;

    // Constructor
    public SpinSdkInitListener(SpinAndEarnPoint spin) {
        this.spin = spin;
    }

    // Interface Method
    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        AppLovinSdk.getInstance(this.spin.getApplicationContext());
        this.spin.interstitialAd = new MaxInterstitialAd(
                this.spin.getString(R.string.applovin_interstitial_ad_unit_id),
                this.spin.getApplicationContext()
        );
        // The listener is attached before loading, so the result of the first load is delivered to
        // it.
        this.spin.interstitialAd.setListener(new TypedWrapper(this, 14));
        this.spin.loadInterstitialAd();
    }
}
