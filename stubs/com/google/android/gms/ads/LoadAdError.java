// Stand-in for the Google Mobile Ads LoadAdError; a load with an empty unit id gets it.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError forUnit(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty() ? new LoadAdError(1, "Invalid ad unit id", "stub") : null;
    }
}
