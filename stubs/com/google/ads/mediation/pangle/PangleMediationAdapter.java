// Stand-in for the Google Mobile Ads Pangle mediation adapter.
package com.google.ads.mediation.pangle;

public class PangleMediationAdapter {
    public static final String TAG = "PangleMediationAdapter";
    public static final String ERROR_DOMAIN = "com.google.ads.mediation.pangle";
}
