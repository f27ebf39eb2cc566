/*
 * Central ad and account helper for an Android app. Every ad path first checks global switches in
 * AdsConstant: ads enabled, not premium, and per-placement flags. It also checks the UMP consent
 * status, then branches on the AdsConstant.adProvider string. initAdSdks starts the matching SDK.
 * loadBannerAd attaches a banner view to a container. The rewarded and interstitial methods read
 * ready ads from static slots on loader classes: they show a ready ad, or they clear the slot,
 * start a new load and answer the caller at once. The file also covers login toggling, logout, and
 * building multipart bodies that carry Base64-encoded JSON.
 */
package app.ads

import ads.AdMobInterstitialManager
import ads.AdsSetup
import ads.AppLovinAdsLoader
import ads.RewardedAdManager
import ads.StartAppRewardedManager
import ads.StartAppEventListener
import ads.UnityAdsLoadListener
import ads.UnityLoadListener
import ads.WortiseInterstitialLoader
import ads.YandexInterstitialLoader
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.nemosofts.view.SmoothCheckBox
import app.ui.MultiRoleHandler
import app.ui.divbinding.DivViewBinder
import callback.AdSelectionListener
import callback.RewardAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.ads.mediation.facebook.FacebookMediationAdapter
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonObject
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import com.webizzy.shqipflixtv.R
import com.wortise.ads.WortiseSdk
import com.wortise.ads.banner.BannerAd
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import config.AdsConstant
import display.AdShowListener
import interstitial.IronSourceInterstitialListener
import java.io.File
import nemosofts.online.live.activity.SignInActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import recycler.SparseRecycler
import rewarded.UnityRewardedManager
import sdk.SdkInitListener

/**
 * Holds the Context used by every method. Several branches cast it to Activity, so those paths
 * throw ClassCastException unless the manager was built with an Activity.
 */
class AdManager(@JvmField val context: Context) {
    /**
     * Static checks that need no AdManager instance; canRequestAds is also called from the
     * instance methods below.
     */
    companion object {
        @JvmStatic
        fun isAdAllowed(context: Context, placement: String): Boolean {
            return if (AdsConstant.adsEnabled == true && canRequestAds(context) && !AdsConstant.isPremium) {
                when (placement) {
                    "category_native" -> AdsConstant.categoryNativeEnabled
                    "post_native" -> AdsConstant.postNativeEnabled
                    else -> true
                }
            } else false
        }

        // Consent is obtained, not required or still unknown
        private fun canRequestAds(context: Context): Boolean {
            // The status is read fresh on every call, so a consent change takes effect on the next
            // ad request. Of the UMP statuses, only REQUIRED makes this return false.
            val consentStatus = UserMessagingPlatform.getConsentInformation(context).consentStatus
            return consentStatus == ConsentInformation.ConsentStatus.OBTAINED
                    || consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED
                    || consentStatus == ConsentInformation.ConsentStatus.UNKNOWN
        }
    }

    @JvmField
    var isRewarded = false

    /**
     * Receives onAdComplete whenever showInterstitialAd does not show an ad. It stays null when
     * the one-argument constructor is used. It must therefore be set before calling
     * showInterstitialAd, because every no-ad path dereferences it with !!.
     */
    @JvmField
    var fallbackListener: AdSelectionListener? = null

    /**
     * The FragmentActivity becomes the context, so the Activity casts elsewhere succeed for
     * managers built this way.
     */
    constructor(context: FragmentActivity, alias: AdSelectionListener) : this(context) {
        this.fallbackListener = alias
    }

    /**
     * Each branch compares the same provider string for equality, so at most one SDK starts per
     * call. "admob" and "meta" share the AdMob branch, and an unrecognised provider initialises
     * nothing.
     */
    fun initAdSdks() {
        val provider = AdsConstant.adProvider

        // Meta ads are served through AdMob mediation, which is why loadBannerAd adds the Facebook
        // adapter extras for this provider.
        if (provider == "admob" || provider == "meta") {
            MobileAds.initialize(context, AdMobInitListener())
        }

        if (provider == "startapp") {
            StartAppSDK.init(context, AdsConstant.appId, false)
            StartAppAd.disableSplash()
            // StartApp receives the consent decision as it stands at init time, stamped with the
            // current time. A later consent change is not passed on from here.
            StartAppSDK.setUserConsent(
                context,
                "pas",
                System.currentTimeMillis(),
                canRequestAds(context)
            )
        }

        if (provider == "applovin") {
            // The isInitialized guard makes repeated calls harmless. The mediation provider and
            // the two test device IDs are applied only on the first initialisation.
            if (!AppLovinSdk.getInstance(context).isInitialized) {
                AppLovinSdk.initializeSdk(context)
                AppLovinSdk.getInstance(context).mediationProvider = "max"
                AppLovinSdk.getInstance(context).settings.setTestDeviceAdvertisingIds(
                    listOf(
                        "656822d9-18de-4120-994e-44d4245a4d63",
                        "249d75a2-1ef2-8ff9-8885-c50384843a66"
                    )
                )
            }
        }

        if (provider == "ironsource") {
            IronSource.init(context, AdsConstant.ironSourceKey, SdkInitListener(20))
        }

        if (provider == "unity") {
            // The third argument is Unity's test-mode flag, off for real ads.
            UnityAds.initialize(context, AdsConstant.unityGameId, false, UnityInitListener())
        }

        if (provider == "yandex") {
            com.yandex.mobile.ads.common.MobileAds.initialize(context, SdkInitListener(21))
        }

        if (provider == "wortise") {
            // Same guard as AppLovin: Wortise is initialised only once per process.
            if (!WortiseSdk.isInitialized()) {
                WortiseSdk.initialize(context, AdsConstant.wortiseKey)
            }
        }
    }

    /**
     * A network that is still connecting counts as available. With no active network, networkInfo
     * is null and the method returns false.
     */
    fun isNetworkAvailable(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    /*banner ads*/
    fun loadBannerAd(adContainer: LinearLayout, adType: String) {
        if (isNetworkAvailable() && AdsConstant.adsEnabled == true && canRequestAds(context) && !AdsConstant.isPremium) {
            val adEnabled = when (adType) {
                "banner_home" -> AdsConstant.bannerHomeEnabled
                "category_details" -> AdsConstant.categoryDetailsBannerEnabled
                "post_details" -> AdsConstant.postDetailsBannerEnabled
                "search_page" -> AdsConstant.searchBannerEnabled
                else -> true
            }
            if (!adEnabled) return

            val adProvider = AdsConstant.adProvider

            // The AdMob SDK loads both "admob" and "meta" banners. The two request variants differ
            // only in whether the Facebook mediation adapter gets the extras bundle.
            if (adProvider == "admob" || adProvider == "meta") {
                val bannerAdView = AdView(context)

                // The same empty Bundle is passed to both adapters.
                val extras = Bundle()
                val adMobBannerAdRequest = if (AdsConstant.adProvider == "admob") {
                    com.google.android.gms.ads.AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                        .build()
                } else {
                    com.google.android.gms.ads.AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                        .addNetworkExtrasBundle(FacebookMediationAdapter::class.java, extras)
                        .build()
                }
                // The ad unit and the fixed 320x50 AdSize.BANNER are set before the view is
                // attached and loaded.
                bannerAdView.adUnitId = AdsConstant.admobBannerId
                bannerAdView.setAdSize(AdSize.BANNER)
                adContainer.addView(bannerAdView)
                bannerAdView.loadAd(adMobBannerAdRequest)
            }

            if (adProvider == "ironsource") {
                // IronSource needs an Activity to create a banner, so this branch requires an
                // Activity context.
                val act = context as Activity
                val adView = IronSource.createBanner(act, ISBannerSize.BANNER)
                adContainer.addView(adView)
                IronSource.loadBanner(adView)
            }

            if (adProvider == "unity") {
                val act = context as Activity
                // Unity banners are requested at a fixed 320 by 50 size.
                val bannerView = BannerView(act, AdsConstant.unityBannerId, UnityBannerSize(320, 50))
                adContainer.addView(bannerView)
                bannerView.load()
            }

            if (adProvider == "yandex") {
                val bannerAdView = BannerAdView(context)
                val width = FrameLayout.LayoutParams.MATCH_PARENT
                // Yandex and AppLovin banners fill the container width and take their height from
                // the banner_height dimension resource.
                val height = context.resources.getDimensionPixelSize(R.dimen.banner_height)
                bannerAdView.layoutParams = FrameLayout.LayoutParams(width, height)
                bannerAdView.setAdUnitId(AdsConstant.yandexBannerId)

                val adRequest = AdRequest.Builder().build()
                adContainer.addView(bannerAdView)
                bannerAdView.loadAd(adRequest)
            }

            if (adProvider == "applovin") {
                val adView = MaxAdView(AdsConstant.applovinBannerId, context)
                val width = FrameLayout.LayoutParams.MATCH_PARENT
                val height = context.resources.getDimensionPixelSize(R.dimen.banner_height)
                adView.layoutParams = FrameLayout.LayoutParams(width, height)
                adContainer.addView(adView)
                adView.loadAd()
            }

            if (adProvider == "startapp") {
                // StartApp gets no explicit load call here; the banner is only attached with full
                // width and wrapped height.
                val startAppBanner = Banner(context)

                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                startAppBanner.layoutParams = params
                adContainer.addView(startAppBanner)
            }

            if (adProvider == "wortise") {
                val bannerAd = BannerAd(context)
                // Wortise uses its own 50-high size constant rather than the AdMob AdSize class.
                bannerAd.setAdSize(com.wortise.ads.AdSize.HEIGHT_50)
                bannerAd.adUnitId = AdsConstant.wortiseBannerId
                adContainer.addView(bannerAd)
                bannerAd.loadAd()
            }
        }
    }

    /*reward ads*/
    fun showRewardAdWarning(i: Int, callback: RewardAdListener) {
        if (AdsConstant.rewardWarningEnabled && AdsConstant.adsEnabled == true && !AdsConstant.isPremium) {
            MultiRoleHandler(context)
            val sharedPreferences = context.getSharedPreferences("setting_app", Context.MODE_PRIVATE)
            sharedPreferences.edit()
            if (sharedPreferences.getBoolean("is_reward_ad_warned", false)) {
                showRewardedAd(i, callback)
            } else {
                val view =
                    (context as Activity).layoutInflater.inflate(R.layout.row_bottom_videoad, null)

                // Bottom sheet dialog with the theme's bottom sheet style
                val value = TypedValue()
                // Uses the theme's bottomSheetDialogTheme when the attribute resolves, and
                // otherwise falls back to the design library's light bottom sheet style.
                val themeId = if (context.theme.resolveAttribute(R.attr.bottomSheetDialogTheme, value, true))
                    value.resourceId
                else
                    R.style.Theme_Design_Light_BottomSheetDialog
                val dialog = BottomSheetDialog(context, themeId)
                dialog.setContentView(view)
                dialog.show()

                // The !! lookups require row_bottom_videoad to contain all of these IDs. They run
                // after show() because the dialog's views exist only once content is set.
                val cb_videoad = dialog.findViewById<SmoothCheckBox>(R.id.cb_videoad)!!
                dialog.findViewById<View>(R.id.btn_bottom_logout)!!
                    .setOnClickListener(RewardWarningClickListener(this, dialog, cb_videoad, callback, i))
                // The cancel button, the checkbox row and the subscribe button each get their own
                // listener. The checkbox row is given cb_videoad so that taps on the whole row
                // reach the box.
                dialog.findViewById<View>(R.id.btn_bottom_cancel)!!
                    .setOnClickListener(androidx.mediarouter.app.MultiRoleClickListener(dialog, 8))
                dialog.findViewById<View>(R.id.ll_checkbox)!!
                    .setOnClickListener(androidx.nemosofts.view.j(cb_videoad, 1))
                dialog.findViewById<View>(R.id.btn_bottom_subscribe)!!
                    .setOnClickListener(androidx.mediarouter.app.MultiRoleClickListener(this, 9))
            }
        } else {
            callback.onAdResult(i, false)
        }
    }

    /**
     * Consent is the only gate here: network, premium and the global ads switch are not checked.
     * When the ad is not ready, the shared static slot is cleared, a new load starts and the
     * callback gets false right away, so the user must retry. Providers with no branch below, such
     * as meta, ironsource and yandex, get false right away too.
     */
    fun showRewardedAd(i: Int, callback: RewardAdListener) {
        if (!canRequestAds(context)) {
            callback.onAdResult(i, false)
            return
        }

        val adProvider = AdsConstant.adProvider

        when (adProvider) {
            "admob" -> {
                // The manager is built before the ready check so it can either start a reload or
                // be handed to the callback that handles the shown ad.
                val rewardedAdManager = RewardedAdManager(context)

                if (RewardedAdManager.rewardedAd != null) {
                    // The full-screen callback is attached before show(), so dismissal and failure
                    // events reach AdMobFullScreenCallback with the caller's callback and i.
                    RewardedAdManager.rewardedAd.fullScreenContentCallback =
                        AdMobFullScreenCallback(this, rewardedAdManager, callback, i)
                    // RewardEarnedListener receives this manager when the user earns the reward.
                    RewardedAdManager.rewardedAd.show(context as Activity, RewardEarnedListener(this))
                } else {
                    RewardedAdManager.rewardedAd = null
                    rewardedAdManager.loadRewardedAd()
                    callback.onAdResult(i, false)
                }
            }
            "unity" -> {
                val unityAdManager = UnityRewardedManager(17)

                val adUnitId = AdsConstant.unityRewardedId

                // Unity keeps no ad object; the static isLoaded flag alone decides between showing
                // and loading.
                if (UnityRewardedManager.isLoaded) {
                    UnityAds.show(context as Activity, adUnitId, UnityRewardListener(unityAdManager, callback, i))
                } else {
                    UnityRewardedManager.isLoaded = false
                    UnityAds.load(adUnitId, UnityAdsLoadListener())
                    callback.onAdResult(i, false)
                }
            }
            "applovin" -> {
                val applovinAdsLoader = AppLovinAdsLoader(context, 1)

                // AppLovin needs both a non-null slot and isReady; an ad that is still loading
                // takes the reload path.
                if ((AppLovinAdsLoader.rewardedAd != null) && AppLovinAdsLoader.rewardedAd.isReady) {
                    AppLovinAdsLoader.rewardedAd.setListener(
                        AppLovinRewardedListener(this, applovinAdsLoader, callback, i)
                    )
                    AppLovinAdsLoader.rewardedAd.showAd()
                } else {
                    AppLovinAdsLoader.rewardedAd = null
                    applovinAdsLoader.loadAd()
                    callback.onAdResult(i, false)
                }
            }
            "startapp" -> {
                val startAppRewardedManager = StartAppRewardedManager(context)

                // StartApp follows the same ready check. The ad is shown with an AdShowListener
                // carrying the callback and i, and its video listener is then set to
                // RewardEarnedListener.
                if (StartAppRewardedManager.startAppRewardedAd != null && StartAppRewardedManager.startAppRewardedAd.isReady) {
                    StartAppRewardedManager.startAppRewardedAd.showAd(
                        AdShowListener(this, startAppRewardedManager, callback, i)
                    )
                    StartAppRewardedManager.startAppRewardedAd.setVideoListener(RewardEarnedListener(this))
                } else {
                    StartAppRewardedManager.startAppRewardedAd = null
                    startAppRewardedManager.loadRewardedAd()
                    callback.onAdResult(i, false)
                }
            }
            "wortise" -> {
                val wortiseRewardedAdLoader = AdsSetup(context, false)

                // Wortise uses isAvailable as its readiness flag. AdsSetup here holds the rewarded
                // slot, while the StartApp interstitial branch reads startAppAd on the same class.
                if ((AdsSetup.rewardedAd != null) && AdsSetup.rewardedAd.isAvailable) {
                    AdsSetup.rewardedAd.setListener(
                        WortiseRewardedListener(this, wortiseRewardedAdLoader, callback, i)
                    )
                    AdsSetup.rewardedAd.showAd(context as Activity)
                } else {
                    AdsSetup.rewardedAd = null
                    wortiseRewardedAdLoader.loadRewardedAd()
                    callback.onAdResult(i, false)
                }
            }
            else -> callback.onAdResult(i, false)
        }
    }

    /*interstitial ads*/
    fun showInterstitialAd(i: Int, type: String?) {
        val isConnected = isNetworkAvailable()
        val listener = fallbackListener
        if (isConnected) {
            if (AdsConstant.interstitialEnabled == true && AdsConstant.adsEnabled == true
                && canRequestAds(context) && !AdsConstant.isPremium
            ) {
                // The counter lives in AdsConstant, so it is shared by every AdManager instance
                // and screen.
                AdsConstant.adCounter = AdsConstant.adCounter.plus(1) // Increment the counter
                if (AdsConstant.adCounter % AdsConstant.adFrequency == 0) {
                    val adProvider = AdsConstant.adProvider

                    // When an ad is shown, the provider listener receives this manager, i and
                    // type. When no ad is ready, fallbackListener.onAdComplete runs at once so the
                    // caller can go on.
                    when (adProvider) {
                        "ironsource" -> {
                            if (IronSource.isInterstitialReady()) {
                                IronSource.setLevelPlayInterstitialListener(
                                    IronSourceInterstitialListener(this, i, type)
                                )
                                IronSource.showInterstitial()
                            } else {
                                listener!!.onAdComplete(i, type)
                            }
                            // Whether or not an ad was shown, the interstitial unit is initialised
                            // again and the next interstitial starts loading.
                            IronSource.init(context, AdsConstant.ironSourceKey, IronSource.AD_UNIT.INTERSTITIAL)
                            IronSource.loadInterstitial()
                        }
                        "yandex" -> {
                            val yandexInterstitialLoader = YandexInterstitialLoader(context)

                            // Yandex shows whenever the slot is non-null; there is no separate
                            // ready flag.
                            if (YandexInterstitialLoader.interstitialAd != null) {
                                YandexInterstitialLoader.interstitialAd.setAdEventListener(
                                    YandexInterstitialListener(this, i, type, yandexInterstitialLoader)
                                )
                                YandexInterstitialLoader.interstitialAd.show(context as Activity)
                            } else {
                                YandexInterstitialLoader.interstitialAd = null
                                yandexInterstitialLoader.loadAd()
                                listener!!.onAdComplete(i, type)
                            }
                        }
                        "admob" -> {
                            // On show, AdMobFullScreenCallback gets the loader, i and type. When
                            // nothing is loaded, the next load starts and the caller continues at
                            // once.
                            val adMobInterstitialManager = AdMobInterstitialManager(context)

                            if (AdMobInterstitialManager.interstitialAd != null) {
                                AdMobInterstitialManager.interstitialAd.fullScreenContentCallback =
                                    AdMobFullScreenCallback(this, adMobInterstitialManager, i, type)
                                AdMobInterstitialManager.interstitialAd.show(context as Activity)
                            } else {
                                AdMobInterstitialManager.interstitialAd = null
                                adMobInterstitialManager.loadInterstitial()
                                listener!!.onAdComplete(i, type)
                            }
                        }
                        "meta" -> {
                            // Meta interstitials use exactly the same AdMob slot and callback as
                            // the "admob" branch.
                            val adMobInterstitialManager = AdMobInterstitialManager(context)

                            if (AdMobInterstitialManager.interstitialAd != null) {
                                AdMobInterstitialManager.interstitialAd.fullScreenContentCallback =
                                    AdMobFullScreenCallback(this, adMobInterstitialManager, i, type)
                                AdMobInterstitialManager.interstitialAd.show(context as Activity)
                            } else {
                                AdMobInterstitialManager.interstitialAd = null
                                adMobInterstitialManager.loadInterstitial()
                                listener!!.onAdComplete(i, type)
                            }
                        }
                        "unity" -> {
                            // The static SparseRecycler.isLoaded flag decides between show and
                            // load for Unity interstitials; the instance is passed to the show
                            // listener.
                            val unityAdManager = SparseRecycler(16)

                            val adUnitId = AdsConstant.unityInterstitialId

                            if (SparseRecycler.isLoaded) {
                                UnityAds.show(
                                    context as Activity,
                                    adUnitId,
                                    UnityInterstitialShowListener(this, unityAdManager, i, type)
                                )
                            } else {
                                SparseRecycler.isLoaded = false
                                UnityAds.load(adUnitId, UnityLoadListener())
                                listener!!.onAdComplete(i, type)
                            }
                        }
                        "applovin" -> {
                            // The second constructor argument differs from the rewarded branch,
                            // which builds AppLovinAdsLoader with 1.
                            val applovinAdsLoader = AppLovinAdsLoader(context, 0)

                            if ((AppLovinAdsLoader.interstitialAd != null) && AppLovinAdsLoader.interstitialAd.isReady) {
                                AppLovinAdsLoader.interstitialAd.setListener(
                                    AdShowListener(this, applovinAdsLoader, i, type, 4)
                                )
                                AppLovinAdsLoader.interstitialAd.showAd()
                            } else {
                                AppLovinAdsLoader.interstitialAd = null
                                applovinAdsLoader.loadAd()
                                listener!!.onAdComplete(i, type)
                            }
                        }
                        "startapp" -> {
                            // StartApp interstitials live in the static AdsSetup.startAppAd slot.
                            val startAppInterstitialManager = AdsSetup(context, false)

                            if (AdsSetup.startAppAd != null && AdsSetup.startAppAd.isReady) {
                                AdsSetup.startAppAd.showAd(
                                    AdShowListener(this, startAppInterstitialManager, i, type, 3)
                                )
                            } else {
                                AdsSetup.startAppAd = null
                                // A fresh StartAppAd replaces the slot and starts loading with
                                // StartAppEventListener, ready for the next qualifying call.
                                AdsSetup.startAppAd = StartAppAd(context)
                                AdsSetup.startAppAd.loadAd(StartAppEventListener())
                                listener!!.onAdComplete(i, type)
                            }
                        }
                        "wortise" -> {
                            val wortiseInterstitialLoader = WortiseInterstitialLoader(context)

                            // Wortise needs both a non-null slot and isAvailable before showing.
                            if ((WortiseInterstitialLoader.interstitialAd != null) && WortiseInterstitialLoader.interstitialAd.isAvailable) {
                                WortiseInterstitialLoader.interstitialAd.setListener(
                                    WortiseInterstitialListener(this, wortiseInterstitialLoader, i, type)
                                )
                                WortiseInterstitialLoader.interstitialAd.showAd(context as Activity)
                            } else {
                                WortiseInterstitialLoader.interstitialAd = null
                                wortiseInterstitialLoader.loadAd()
                                listener!!.onAdComplete(i, type)
                            }
                        }
                        else -> listener!!.onAdComplete(i, type)
                    }
                } else {
                    listener!!.onAdComplete(i, type)
                }
            } else {
                listener!!.onAdComplete(i, type)
            }
        } else {
            listener!!.onAdComplete(i, type)
        }
    }

    /**
     * DivViewBinder serves as the login store here. A signed-in user is logged out, which also
     * opens sign-in and finishes the current screen, and then sees the toast. Otherwise
     * SignInActivity opens with "from" set to "app".
     */
    fun toggleLogin() {
        val sharedPref = DivViewBinder(context)

        if (sharedPref.isLoggedIn()) {
            // Requires an Activity context, since logout finishes the given Activity.
            logout(context as Activity, sharedPref)
            Toast.makeText(context, context.getString(R.string.logout_success), Toast.LENGTH_SHORT).show()
        } else {
            val intent = Intent(context, SignInActivity::class.java)
            intent.putExtra("from", "app")
            context.startActivity(intent)
        }
    }

    /**
     * The stored loginType is read from the secondary store, passed through primary.encryptPayload
     * and compared with "Google"; only Google logins call Firebase signOut. The flags and stored
     * details are then reset. The sign-in screen opens even when sharedPref is null.
     */
    fun logout(act: Activity, sharedPref: DivViewBinder?) {
        if (sharedPref != null) {
            // The !! fails only if getString returns null despite the "" default.
            val loginType = sharedPref.secondary.getString("loginType", "")!!
            if (sharedPref.primary.encryptPayload(loginType).equals("Google")) {
                FirebaseAuth.getInstance().signOut()
            }

            val editor = sharedPref.editor
            // Clearing both autologin and islogged stops the app from treating the user as signed
            // in on the next start.
            editor.putBoolean("autologin", false)
            editor.apply()
            editor.putBoolean("islogged", false)
            editor.apply()
            // Overwrites the saved login details with blanks and false, with "Normal" as the final
            // argument.
            sharedPref.setLoginDetails("", "",
                "", "", "", "",
                "", false, "", "Normal")
        }
        // This runs even when sharedPref is null. CLEAR_TASK with NEW_TASK starts sign-in in
        // a fresh task with earlier activities removed, so Back cannot return to signed-in
        // screens.
        val intent = Intent(context, SignInActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("from", "")
        context.startActivity(intent)
        // Finishes the activity that was passed in; the new task was started from context.
        act.finish()
    }

    /**
     * Builds a form body for the API. A JSON object always gets helper_name and application_id,
     * plus fields chosen by helperName; an unlisted helper sends only those two. The JSON is
     * Base64-encoded into the "data" part. Several parameters are reused under other keys, so the
     * caller must put values in the positions each helper reads. Example: "get_latest" with pageId
     * 2 yields JSON with page "2", encoded into data.
     */
    fun buildRequestBody(
        helperName: String,
        pageId: Int,
        postId: String,
        catId: String,
        name: String,
        message: String,
        userId: String,
        userName: String,
        email: String,
        phone: String,
        gender: String,
        password: String,
        authId: String,
        type: String,
        imageData: File?
    ): MultipartBody {

        val jsonBody = JsonObject()

        // Common value
        jsonBody.addProperty("helper_name", helperName)
        // application_id is the running app's package name, so every request carries it.
        jsonBody.addProperty("application_id", context.packageName)

        // Optional data mapping like API body
        when (helperName) {
            "get_search" -> {
                jsonBody.addProperty("search_text", name)
            }

            "get_search_live" -> {
                // Page numbers are always sent as strings, not JSON numbers.
                jsonBody.addProperty("page", pageId.toString())
                jsonBody.addProperty("search_text", name)
            }

            "forgot_pass" -> {
                jsonBody.addProperty("user_email", email)
            }

            "user_login" -> {
                // Login sends email, password, auth_id and type together; the server side decides
                // which of them apply.
                jsonBody.addProperty("user_email", email)
                jsonBody.addProperty("user_password", password)
                jsonBody.addProperty("auth_id", authId)
                jsonBody.addProperty("type", type)
            }

            "user_register" -> {
                jsonBody.addProperty("user_name", userName)
                jsonBody.addProperty("user_email", email)
                jsonBody.addProperty("user_phone", phone)
                jsonBody.addProperty("user_gender", gender)
                jsonBody.addProperty("user_password", password)
                jsonBody.addProperty("auth_id", authId)
                jsonBody.addProperty("type", type)
            }

            "account_delete", "user_profile", "app_details" -> {
                jsonBody.addProperty("user_id", userId)
            }

            "edit_profile" -> {
                jsonBody.addProperty("user_id", userId)
                jsonBody.addProperty("user_name", userName)
                jsonBody.addProperty("user_email", email)
                jsonBody.addProperty("user_phone", phone)
                jsonBody.addProperty("user_password", password)
            }

            "user_images_update" -> {
                jsonBody.addProperty("user_id", userId)
                jsonBody.addProperty("type", type)
            }

            "cat_list" -> {
                jsonBody.addProperty("page", pageId.toString())
                jsonBody.addProperty("search_text", name)
                jsonBody.addProperty("search_type", type)
            }

            "get_cat_by" -> {
                jsonBody.addProperty("cat_id", catId)
                jsonBody.addProperty("page", pageId.toString())
            }

            "get_banner_by" -> {
                jsonBody.addProperty("page", pageId.toString())
                jsonBody.addProperty("post_id", postId)
            }

            "home_collections" -> {
                jsonBody.addProperty("id", postId)
                jsonBody.addProperty("user_id", userId)
            }

            "get_rating" -> {
                jsonBody.addProperty("post_id", postId)
                // Rating helpers send userId under the key device_id.
                jsonBody.addProperty("device_id", userId)
            }

            "post_rating" -> {
                jsonBody.addProperty("post_id", postId)
                jsonBody.addProperty("device_id", userId)
                // For post_rating, the rating value comes through the authId parameter.
                jsonBody.addProperty("rate", authId)
                jsonBody.addProperty("message", message)
            }

            "post_report" -> {
                jsonBody.addProperty("post_id", postId)
                jsonBody.addProperty("user_id", userId)
                jsonBody.addProperty("report_title", name)
                jsonBody.addProperty("report_msg", message)
            }

            "remove_notification" -> {
                jsonBody.addProperty("post_id", postId)
                jsonBody.addProperty("user_id", userId)
            }

            "post_suggest" -> {
                jsonBody.addProperty("user_id", userId)
                jsonBody.addProperty("suggest_title", name)
                jsonBody.addProperty("suggest_message", message)
            }

            "transaction" -> {
                // Transaction fields are mapped onto generic parameters: postId holds planId,
                // catId planName, name planPrice, message planDuration and userName
                // planCurrencyCode.
                jsonBody.addProperty("planId", postId)
                jsonBody.addProperty("planName", catId)
                jsonBody.addProperty("planPrice", name)
                jsonBody.addProperty("planDuration", message)
                jsonBody.addProperty("planCurrencyCode", userName)
                jsonBody.addProperty("user_id", userId)
            }

            "get_home" -> {
                jsonBody.addProperty("user_id", userId)
                // post_ids is left out entirely when postId is empty, whereas get_recent always
                // sends it.
                if (postId != "") {
                    jsonBody.addProperty("post_ids", postId)
                }
            }

            "get_notification" -> {
                jsonBody.addProperty("page", pageId.toString())
                jsonBody.addProperty("user_id", userId)
            }

            "get_favourite" -> {
                jsonBody.addProperty("page", pageId.toString())
                jsonBody.addProperty("user_id", userId)
            }

            "favourite_post" -> {
                jsonBody.addProperty("post_id", postId)
                jsonBody.addProperty("user_id", userId)
            }

            "get_recent" -> {
                jsonBody.addProperty("page", pageId.toString())
                jsonBody.addProperty("post_ids", postId)
                jsonBody.addProperty("user_id", userId)
            }

            "get_live_id" -> {
                jsonBody.addProperty("post_id", postId)
                jsonBody.addProperty("user_id", userId)
            }

            "get_latest" -> {
                jsonBody.addProperty("page", pageId.toString())
            }

            "get_event" -> {
                jsonBody.addProperty("page", pageId.toString())
            }

            "get_trending" -> {
                jsonBody.addProperty("page", pageId.toString())
            }
        }

        return when (helperName) {
            "user_register", "user_images_update", "post_suggest" -> {
                val mediaType = "image/*".toMediaTypeOrNull()
                val builder = MultipartBody.Builder()
                builder.setType(MultipartBody.FORM)
                // With a null imageData, the body holds only the data part. Otherwise the file
                // goes under "image_data" with its own file name. OkHttp reads the file when the
                // request is written, so it must still exist at send time.
                if (imageData != null) {
                    val fileName = imageData.name
                    val body = imageData.asRequestBody(mediaType)
                    val part = MultipartBody.Part.createFormData("image_data", fileName, body)
                    builder.addPart(part)
                }
                // Base64.DEFAULT wraps lines every 76 characters and adds a trailing newline, so
                // the data field contains line breaks. The JSON bytes are UTF-8, Kotlin's default
                // for toByteArray.
                builder.addFormDataPart("data", String(Base64.encode(jsonBody.toString().toByteArray(), Base64.DEFAULT)))
                builder.build()
            }

            else -> {
                val builder = MultipartBody.Builder()
                builder.setType(MultipartBody.FORM)
                // Same data encoding as the image branch, but with no file part.
                builder.addFormDataPart("data", String(Base64.encode(jsonBody.toString().toByteArray(), Base64.DEFAULT)))
                builder.build()
            }
        }
    }
}
