// Stand-in for the AdColony mediation adapter: its tag and SDK errors.
package com.google.ads.mediation.adcolony;

import com.google.android.gms.ads.AdError;

public class AdColonyMediationAdapter {
    public static final String TAG = "AdColonyMediationAdapter";

    public static AdError createSdkError(int code, String message) {
        return new AdError(code, message, "com.jirbo.adcolony");
    }
}
