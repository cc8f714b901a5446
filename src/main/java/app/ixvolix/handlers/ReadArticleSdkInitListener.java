package app.ixvolix.handlers;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.ReadArticleAndEarnPoint;

import app.library.TypedWrapper;

public final class ReadArticleSdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public final ReadArticleAndEarnPoint articleActivity;

    public ReadArticleSdkInitListener(ReadArticleAndEarnPoint activity) {
        this.articleActivity = activity;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        AppLovinSdk.getInstance(articleActivity.getApplicationContext());
        String adUnitId = articleActivity.getString(R.string.adUnitId);

        articleActivity.interstitialAd = new MaxInterstitialAd(adUnitId, articleActivity.getApplicationContext());
        TypedWrapper listener = new TypedWrapper(this, 11);
        articleActivity.interstitialAd.setListener(listener);
        articleActivity.loadInterstitialAd();
    }
}
