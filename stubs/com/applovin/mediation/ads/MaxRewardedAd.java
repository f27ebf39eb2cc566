// Stand-in for the AppLovin MAX MaxRewardedAd (one instance per ad unit id).
package com.applovin.mediation.ads;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends MaxFullscreenAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        // The activity is ignored.
        return instances.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }
}
