// Stand-in for the ironSource LevelPlayInterstitialListener.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface LevelPlayInterstitialListener {
    /**
     * Unlike ironSource's listener, these callbacks take no AdInfo.
     */
    void onAdReady();

    void onAdLoadFailed(IronSourceError error);

    void onAdOpened();

    void onAdShowFailed(IronSourceError error);

    void onAdClosed();
}
