// Stand-in for the AppLovin MAX SDK: ad services are not rebuilt here. The ad handed to MaxAdListener
// callbacks; this app reads nothing from it.
package com.applovin.mediation;

public interface MaxAd {
}
