package app.ixvolix.handlers;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dravovan.ixvolix.QuizEnglishAndEarnPoint;
import com.dravovan.ixvolix.R;

import app.library.TypedWrapper;

public final class QuizEnglishSdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public final QuizEnglishAndEarnPoint quizActivity;

    public QuizEnglishSdkInitListener(QuizEnglishAndEarnPoint activity) {
        this.quizActivity = activity;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        AppLovinSdk.getInstance(quizActivity.getApplicationContext());
        String adUnitId = quizActivity.getString(R.string.adUnitId);

        quizActivity.interstitialAd = new MaxInterstitialAd(adUnitId, quizActivity.getApplicationContext());
        TypedWrapper adListener = new TypedWrapper(this, 9);
        quizActivity.interstitialAd.setListener(adListener);
        quizActivity.loadInterstitialAd();
    }
}
