// Stand-in for the AppLovin MAX SDK: ad services are not rebuilt here. Native ads are not served; only
// the type name that DispatchingClickListener casts to.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
