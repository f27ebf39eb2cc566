// Stands in for ironSource's LevelPlay native ad: e reports a load failure to its listener.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.logger.IronSourceError;

import java.util.function.Consumer;

public class LevelPlayNativeAd {
    public Consumer<IronSourceError> onLoadFailed;

    public static void e(LevelPlayNativeAd ad, IronSourceError error) {
        if (ad.onLoadFailed != null) ad.onLoadFailed.accept(error);
    }
}
