package app.ixvolix.handlers;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.WriteWordMeaningAndEarnPoint;

import app.library.TypedWrapper;

// SdkInitializationListener for WriteWordMeaningAndEarnPoint: builds the
// MaxInterstitialAd instance, sets its listener, and starts the first load.
public final class WordMeaningSdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public final WriteWordMeaningAndEarnPoint activity;

    public WordMeaningSdkInitListener(WriteWordMeaningAndEarnPoint activity) {
        this.activity = activity;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        // AppLovin SDK is initialized, start loading ads
        AppLovinSdk.getInstance(activity.getApplicationContext());
        activity.interstitialAd = new MaxInterstitialAd(activity.getString(R.string.max_interstitial_ad_unit), activity.getApplicationContext());
        activity.interstitialAd.setListener(new TypedWrapper(this, 18));

        activity.loadInterstitialAd();
    }
}
