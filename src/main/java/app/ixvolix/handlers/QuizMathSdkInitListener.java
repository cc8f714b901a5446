package app.ixvolix.handlers;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dravovan.ixvolix.QuizMathAndEarnPoint;
import com.dravovan.ixvolix.R;

import app.library.TypedWrapper;

public final class QuizMathSdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public final QuizMathAndEarnPoint quizActivity;

    public QuizMathSdkInitListener(QuizMathAndEarnPoint activity) {
        this.quizActivity = activity;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        AppLovinSdk.getInstance(quizActivity.getApplicationContext());
        String adId = quizActivity.getString(R.string.adUnitId);

        quizActivity.interstitialAd = new MaxInterstitialAd(adId, quizActivity.getApplicationContext());
        TypedWrapper listener = new TypedWrapper(this, 10);
        quizActivity.interstitialAd.setListener(listener);
        quizActivity.loadInterstitialAd();
    }
}
