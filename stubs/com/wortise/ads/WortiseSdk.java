// Stand-in for the Wortise SDK entry point.
package com.wortise.ads;

import android.content.Context;

public final class WortiseSdk {
    public static String assetKey;

    public static boolean isInitialized() {
        return assetKey != null;
    }

    public static void initialize(Context context, String key) {
        assetKey = key;
    }
}
