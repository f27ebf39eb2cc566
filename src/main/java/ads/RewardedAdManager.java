/*
 * Starts AdMob rewarded-ad loads; RewardedLoadCallback puts the result in the static rewardedAd,
 * so every instance and caller shares one ad.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import config.AppConfig;

public final class RewardedAdManager {
    public static RewardedAd rewardedAd = null;
    public final Context context;

    public void loadRewardedAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, AppConfig.admobRewardedId, adRequest, new RewardedLoadCallback());
    }

    public RewardedAdManager(Context context) {
        this.context = context;
    }
}
