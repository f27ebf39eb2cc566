package config;

// The app's settings. The ad fields keep these values until the app details replace them.
public class AppConfig {
    // The app's server; -Dserver.url points it elsewhere.
    public static String serverUrl = System.getProperty("server.url", "http://127.0.0.1:8080/");
    public static int columns = 3;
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
}
