// Stand-in for the Wortise RewardedAd: a show pays one reward.
package com.wortise.ads.rewarded;

import android.content.Context;

import com.wortise.ads.AdError;
import com.wortise.ads.FullscreenAd;

public class RewardedAd extends FullscreenAd {
    private Listener listener;

    public RewardedAd(Context context, String adUnitId) {
        super(adUnitId);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void loaded(AdError error) {
        if (listener == null) return;
        if (error == null) listener.onRewardedLoaded(this); else listener.onRewardedFailedToLoad(this, error);
    }

    @Override
    protected void shown(AdError error) {
        if (listener == null) return;
        if (error != null) {
            listener.onRewardedFailedToShow(this, error);
            return;
        }
        listener.onRewardedShown(this);
        // Every show pays an empty Reward straight away, whereas Wortise pays only once the user
        // has finished the ad.
        listener.onRewardedCompleted(this, new Reward());
        listener.onRewardedDismissed(this);
    }

    public static class Reward {
    }

    public interface Listener {
        void onRewardedLoaded(RewardedAd ad);

        void onRewardedFailedToLoad(RewardedAd ad, AdError error);

        void onRewardedShown(RewardedAd ad);

        void onRewardedCompleted(RewardedAd ad, Reward reward);

        void onRewardedFailedToShow(RewardedAd ad, AdError error);

        void onRewardedDismissed(RewardedAd ad);
    }
}
