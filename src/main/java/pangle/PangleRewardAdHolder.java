/*
 * Holds the rewarded-ad form of the mediation callback in a public field that starts null.
 */
package pangle;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

// A mediated reward ad, with the callback that reports its events.
public class PangleRewardAdHolder {
    public MediationRewardedAdCallback callback;
}
