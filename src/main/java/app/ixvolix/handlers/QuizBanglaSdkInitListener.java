package app.ixvolix.handlers;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dravovan.ixvolix.QuizBanglaAndEarnPoint;
import com.dravovan.ixvolix.R;

import app.library.TypedWrapper;

// SdkInitializationListener for QuizBanglaAndEarnPoint: builds the
// MaxInterstitialAd instance, sets its listener, and starts the first load.
public final class QuizBanglaSdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public final  QuizBanglaAndEarnPoint activity;

    public QuizBanglaSdkInitListener(QuizBanglaAndEarnPoint activity) {
        this.activity = activity;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        AppLovinSdk.getInstance(activity.getApplicationContext());
        activity.interstitialAd = new MaxInterstitialAd(activity.getString(R.string.max_interstitial_ad_unit), activity.getApplicationContext());

        activity.interstitialAd.setListener(new TypedWrapper(this, 8));
        activity.loadInterstitialAd();
    }
}
