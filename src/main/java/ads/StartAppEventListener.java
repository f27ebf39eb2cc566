/*
 * Load listener that ignores both outcomes; readiness can be learned only from the ad object, for
 * example isReady().
 */
package ads;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public final class StartAppEventListener implements AdEventListener {
    @Override
    public void onReceiveAd(Ad ad) {

    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {

    }
}
