// Stand-in for the Google Mobile Ads MobileAds entry point.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static boolean initialized;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        FullScreenAd.post(() -> {
            // Sets only a flag; the real call starts the SDK.
            initialized = true;
            listener.onInitializationComplete(new InitializationStatus());
        });
    }
}
