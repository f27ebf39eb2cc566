/*
 * Hands the Google Mobile Ads initialization a listener whose completion callback ignores the
 * status it receives.
 */
package app.ads

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

// Nothing waits on the AdMob init.
class AdMobInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {}
}
