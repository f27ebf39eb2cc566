// Stand-in base of the Google Mobile Ads full-screen ads: loads answer and shows report on the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // Answers a load: the ad for a non-empty unit id, else a load error.
    public static <T> void answer(String adUnitId, T ad, java.util.function.Consumer<T> loaded, java.util.function.Consumer<LoadAdError> failed) {
        post(() -> {
            LoadAdError error = LoadAdError.forUnit(adUnitId);
            if (error == null) loaded.accept(ad); else failed.accept(error);
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Shown and dismissed are reported back to back here, while a real ad is dismissed only when
     * the user closes it.
     */
    protected void present(Runnable whileShown) {
        post(() -> {
            FullScreenContentCallback c = callback;
            if (c != null) c.onAdShowedFullScreenContent();
            if (whileShown != null) whileShown.run();
            if (c != null) c.onAdDismissedFullScreenContent();
        });
    }
}
