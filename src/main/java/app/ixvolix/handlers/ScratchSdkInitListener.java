/*
 * Once the AppLovin SDK is initialized, builds the ScrathAndEarnPoint screen's interstitial ad
 * from its ad-unit string and stores it on that activity. It then gives the ad a TypedWrapper
 * listener and asks the activity to load it.
 */
package app.ixvolix.handlers;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.ScrathAndEarnPoint;

import app.library.TypedWrapper;

public final class ScratchSdkInitListener implements AppLovinSdk.SdkInitializationListener {
   public final ScrathAndEarnPoint activity;

   public ScratchSdkInitListener(ScrathAndEarnPoint activity) {
      this.activity = activity;
   }

   @Override
   public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
      AppLovinSdk.getInstance(this.activity.getApplicationContext());
      this.activity.interstitialAd = new MaxInterstitialAd(this.activity.getString(R.string.max_interstitial_ad_unit), this.activity.getApplicationContext());
      // The listener goes on before the load request, so events from the first load reach it.
      this.activity.interstitialAd.setListener(new TypedWrapper(this, 13));
      this.activity.loadInterstitialAd();
   }
}
