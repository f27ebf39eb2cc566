/*
 * Static entry point that hands native-ad checks to the ad manager's allow rule.
 */
package ads

import android.content.Context
import app.ads.AdManager

object AdsConfig {
    /** Native ad slots follow the app's own gate: ads on, consent, no premium, the placement's switch. */
    @JvmStatic
    fun isEnabled(context: Context, key: String) = AdManager.isAdAllowed(context, key)
}
