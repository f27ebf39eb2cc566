// Stand-in base of the Wortise full-screen ads: loads answer and shows report on the main looper.
package com.wortise.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullscreenAd {
    private final String adUnitId;
    private boolean available;

    protected FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected abstract void loaded(AdError error);

    protected abstract void shown(AdError error);

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public boolean isAvailable() {
        return available;
    }

    public void loadAd() {
        post(() -> {
            // Any non-empty ad unit id fills here, and no ad is requested, unlike Wortise.
            available = adUnitId != null && !adUnitId.isEmpty();
            loaded(available ? null : AdError.INVALID_PARAMS);
        });
    }

    public void showAd(Activity activity) {
        boolean ok = available;
        available = false;
        post(() -> shown(ok ? null : AdError.NO_FILL));
    }
}
