// Stand-in for the Start.io SDK entry point.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    public static String appId;
    public static boolean consent;

    /**
     * Only records the id; no SDK starts and returnAds is ignored.
     */
    public static void init(Context context, String id, boolean returnAds) {
        appId = id;
    }

    public static void setUserConsent(Context context, String type, long timestamp, boolean enabled) {
        consent = enabled;
    }
}
