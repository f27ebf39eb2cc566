// Stand-in for the Yandex Mobile Ads entry point.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    public static boolean initialized;

    /**
     * Unlike the real SDK, this starts nothing: it only sets a flag and reports completion on the
     * main looper.
     */
    public static void initialize(Context context, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            listener.onInitializationCompleted();
        });
    }
}
