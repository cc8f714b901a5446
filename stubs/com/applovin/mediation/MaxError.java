// Stand-in for the AppLovin MAX SDK: ad services are not rebuilt here. The error handed to
// MaxAdListener's failure callbacks; this app reads nothing from it.
package com.applovin.mediation;

public interface MaxError {
}
