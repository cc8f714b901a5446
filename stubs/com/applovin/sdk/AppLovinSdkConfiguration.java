// Stand-in for the AppLovin MAX SDK: ad services are not rebuilt here. The configuration handed to
// SdkInitializationListener.onSdkInitialized; this app reads nothing from it.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
