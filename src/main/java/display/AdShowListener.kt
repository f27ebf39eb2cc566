/*
 * One listener for both ad SDKs: it implements MaxAdListener and AdDisplayListener, and every hide
 * or failed display goes to over(). over() first prepares the next ad according to the loader's
 * runtime type. It then tells the AdManager the ad is over, passing the stored index, type and
 * reward callback. Load, display and click events are received and ignored.
 */
package display

import ads.AdsSetup
import ads.AppLovinAdsLoader
import ads.StartAppRewardedManager
import app.ads.AdManager
import app.ads.adOver
import callback.RewardAdListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

// Ends an AppLovin (code 4) or Start.io (code 3) interstitial, or a Start.io rewarded ad, and gets
// the next one ready.
class AdShowListener private constructor(
    private val manager: AdManager, private val loader: Any,
    private val callback: RewardAdListener?, private val i: Int, private val type: String?
) : MaxAdListener, AdDisplayListener {
    constructor(manager: AdManager, loader: AppLovinAdsLoader, i: Int, type: String?, code: Int) :
            this(manager, loader, null, i, type)

    constructor(manager: AdManager, loader: AdsSetup, i: Int, type: String?, code: Int) :
            this(manager, loader, null, i, type)

    /**
     * Only this path stores a RewardAdListener; the interstitial constructors pass a null
     * callback.
     */
    constructor(manager: AdManager, loader: StartAppRewardedManager, callback: RewardAdListener, i: Int) :
            this(manager, loader, callback, i, null)

    private fun over() {
        when (loader) {
            is AppLovinAdsLoader -> loader.loadAd()
            is AdsSetup -> AdsSetup.startAppAd = null
            is StartAppRewardedManager -> loader.loadRewardedAd()
        }
        // Runs after the reload step for every loader, including one that matches no branch.
        manager.adOver(i, type, callback)
    }

    override fun onAdHidden(ad: MaxAd) = over()
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = over()
    override fun adHidden(ad: Ad) = over()
    override fun adNotDisplayed(ad: Ad) = over()
    override fun onAdLoaded(ad: MaxAd) {}
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdClicked(ad: MaxAd) {}
    override fun adDisplayed(ad: Ad) {}
    override fun adClicked(ad: Ad) {}
}
