/*
 * Holds the mediation callback in a mutable public field, which is null until assigned.
 */
package mediation;

import com.google.android.gms.ads.mediation.MediationAdCallback;

// A native ad handed to the mediation layer, with the callback that reports its events.
public class NativeAdMapper {
    public MediationAdCallback adCallback;
}
