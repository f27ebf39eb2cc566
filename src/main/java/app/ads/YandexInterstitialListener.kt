/*
 * On dismissal the steps run in this order: empty the shared static ad, start a new load, then
 * report the end for this position and type.
 */
package app.ads

import ads.YandexInterstitialLoader
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

// Ends a Yandex interstitial and loads the next one.
class YandexInterstitialListener(
    private val manager: AdManager, private val position: Int, private val type: String?,
    private val loader: YandexInterstitialLoader
) : InterstitialAdEventListener {
    override fun onAdShown() {}

    override fun onAdDismissed() {
        YandexInterstitialLoader.interstitialAd = null
        loader.loadAd()
        manager.adOver(position, type, null)
    }
}
