package ads

import android.content.Context
import config.AppConfig

object AdsConfig {
    /** Native ad slots need ads and native ads switched on in the app config. */
    @JvmStatic
    fun isEnabled(context: Context, key: String) = AppConfig.adsEnabled && AppConfig.nativeAdsEnabled
}
