/*
 * Stores each AdMob rewarded load result in RewardedAdManager.rewardedAd: the loaded ad on
 * success, null on failure, so a failed reload also drops any ad held before.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    @Override
    public final void onAdLoaded(RewardedAd loadedAd) {
        RewardedAdManager.rewardedAd = loadedAd;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        RewardedAdManager.rewardedAd = null;
    }
}
