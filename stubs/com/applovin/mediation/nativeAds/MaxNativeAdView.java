// Stand-in for the AppLovin MAX SDK: ad services are not rebuilt here. Native ads are not served, so a
// tap on a native ad's view (DispatchingClickListener case 1) does nothing.
package com.applovin.mediation.nativeAds;

import android.view.View;

public final class MaxNativeAdView {
    private MaxNativeAdView() {
    }

    public static void b(MaxNativeAd ad, View view) {
    }
}
