/*
 * A failed show goes through the dismiss handler, so either way the loader fetches a fresh
 * interstitial and AdManager is told the ad for this position and type has ended; load and shown
 * events do nothing.
 */
package app.ads

import ads.WortiseInterstitialLoader
import com.wortise.ads.AdError
import com.wortise.ads.interstitial.InterstitialAd

// Ends a Wortise interstitial and loads the next one.
class WortiseInterstitialListener(
    private val manager: AdManager, private val loader: WortiseInterstitialLoader,
    private val position: Int, private val type: String?
) : InterstitialAd.Listener {
    override fun onInterstitialDismissed(ad: InterstitialAd) {
        loader.loadAd()
        manager.adOver(position, type, null)
    }

    override fun onInterstitialFailedToShow(ad: InterstitialAd, error: AdError) = onInterstitialDismissed(ad)
    override fun onInterstitialLoaded(ad: InterstitialAd) {}
    override fun onInterstitialFailedToLoad(ad: InterstitialAd, error: AdError) {}
    override fun onInterstitialShown(ad: InterstitialAd) {}
}
