// Stand-in for the Google Mobile Ads RewardItem.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    public int getAmount() {
        // A fixed amount of 1, while real rewards carry the amount set for the ad unit.
        return 1;
    }

    public String getType() {
        return "";
    }
}
