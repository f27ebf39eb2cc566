/*
 * Holds the app's settings as static fields that read overwrites from the app details answer; the
 * Unity ids and ad network here are the same storage AdsConstant exposes, and read also writes
 * AdsConstant's banner ids and keys. Fields read leaves alone, such as the reward and interstitial
 * switches and searchText, keep their values.
 */
package config;

import com.google.gson.JsonObject;

// The app's settings. The ad fields keep these values until the app details replace them.
public class AppConfig {
    // The app's server; -Dserver.url points it elsewhere.
    public static String serverUrl = System.getProperty("server.url", "http://127.0.0.1:8080/");
    public static int columns = 3;
    /**
     * The live search box writes the submitted text here with spaces as %20.
     */
    public static String searchText = "";
    public static boolean profileUpdated, isAppOpenAdShown;
    public static boolean adsEnabled = true, nativeAdsEnabled = true;
    public static Boolean isInterAd = true, isRewardAd = true;
    public static String adNetwork = "admob", nativeAdUnitId = "",
            admobInterstitialId = "", admobRewardedId = "", admobAppOpenId = "",
            applovinInterstitialId = "", applovinRewardedId = "", applovinAppOpenId = "",
            unityInterstitialId = "", unityRewardedId = "",
            wortiseInterstitialId = "", wortiseRewardedId = "", wortiseAppOpenId = "",
            yandexInterstitialId = "";

    // The app's details answer: its network, ads switch, grid columns, and the unit ids and keys
    // of every network (one it leaves out is "").
    public static void read(JsonObject app) {
        // With {"ad_network":"unity","ads_enabled":"0"}, adNetwork becomes unity, ads go off,
        // columns stays and every id becomes "". Fields are set in order, so a throw partway
        // leaves the earlier ones replaced.
        adNetwork = text(app, "ad_network");
        // Only the exact text "1" turns ads on; "true", "01" or a missing key turn them off.
        adsEnabled = text(app, "ads_enabled").equals("1");
        // Columns alone keeps its old value when absent; "4" as text also parses, but a
        // non-numeric value throws.
        if (app.has("columns")) columns = app.get("columns").getAsInt();
        nativeAdUnitId = text(app, "native_ad_unit_id");
        admobInterstitialId = text(app, "admob_interstitial_id");
        admobRewardedId = text(app, "admob_rewarded_id");
        admobAppOpenId = text(app, "admob_app_open_id");
        AdsConstant.admobBannerId = text(app, "admob_banner_id");
        applovinInterstitialId = text(app, "applovin_interstitial_id");
        applovinRewardedId = text(app, "applovin_rewarded_id");
        applovinAppOpenId = text(app, "applovin_app_open_id");
        AdsConstant.applovinBannerId = text(app, "applovin_banner_id");
        AdsConstant.unityGameId = text(app, "unity_game_id");
        unityInterstitialId = text(app, "unity_interstitial_id");
        unityRewardedId = text(app, "unity_rewarded_id");
        AdsConstant.unityBannerId = text(app, "unity_banner_id");
        AdsConstant.wortiseKey = text(app, "wortise_key");
        wortiseInterstitialId = text(app, "wortise_interstitial_id");
        wortiseRewardedId = text(app, "wortise_rewarded_id");
        wortiseAppOpenId = text(app, "wortise_app_open_id");
        AdsConstant.wortiseBannerId = text(app, "wortise_banner_id");
        yandexInterstitialId = text(app, "yandex_interstitial_id");
        AdsConstant.yandexBannerId = text(app, "yandex_banner_id");
        AdsConstant.appId = text(app, "startapp_app_id");
        AdsConstant.ironSourceKey = text(app, "ironsource_key");
    }

    private static String text(JsonObject o, String key) {
        // A key present with a JSON null or an object makes getAsString throw instead of giving
        // "".
        return o.has(key) ? o.get(key).getAsString() : "";
    }
}
