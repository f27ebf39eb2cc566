/*
 * The callback field is public, starts null and is set from outside.
 */
package pangle;

import com.google.android.gms.ads.mediation.MediationAdCallback;

// A mediated interstitial ad, with the callback that reports its events.
public class PangleInterstitialAdHolder {
    public MediationAdCallback callback;
}
