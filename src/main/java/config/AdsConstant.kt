/*
 * Holds ad switches, counters and per-network ids; AppConfig.read fills the ids and keys from
 * appId down, while the other fields keep their defaults until something sets them.
 */
package config

// Ad settings read by AdManager. The provider, the ads switch and the Unity ids are AppConfig's,
// so both holders always name the same network.
object AdsConstant {
    @JvmStatic
    var adProvider: String?
        get() = AppConfig.adNetwork
        set(value) { AppConfig.adNetwork = value }

    /**
     * A null set means off: AppConfig.adsEnabled becomes false, and the getter then reads false,
     * never null.
     */
    @JvmStatic
    var adsEnabled: Boolean?
        get() = AppConfig.adsEnabled
        set(value) { AppConfig.adsEnabled = value == true }

    @JvmStatic
    var unityInterstitialId: String
        get() = AppConfig.unityInterstitialId
        set(value) { AppConfig.unityInterstitialId = value }

    @JvmStatic
    var unityRewardedId: String
        get() = AppConfig.unityRewardedId
        set(value) { AppConfig.unityRewardedId = value }

    /**
     * isPremium and the placement switches below start with these defaults and are not read from
     * the app details.
     */
    @JvmField var isPremium = false
    @JvmField var interstitialEnabled: Boolean? = true
    @JvmField var rewardWarningEnabled = true
    @JvmField var categoryNativeEnabled = true
    @JvmField var postNativeEnabled = true
    @JvmField var bannerHomeEnabled = true
    @JvmField var categoryDetailsBannerEnabled = true
    @JvmField var postDetailsBannerEnabled = true
    @JvmField var searchBannerEnabled = true
    @JvmField var adCounter = 0
    @JvmField var adFrequency = 1
    /**
     * From here down every field is overwritten by AppConfig.read, appId from startapp_app_id, and
     * a key missing from the answer leaves "".
     */
    @JvmField var appId = ""
    @JvmField var ironSourceKey = ""
    @JvmField var unityGameId = ""
    @JvmField var wortiseKey = ""
    @JvmField var admobBannerId = ""
    @JvmField var unityBannerId = ""
    @JvmField var yandexBannerId = ""
    @JvmField var applovinBannerId = ""
    @JvmField var wortiseBannerId = ""
}
