/*
 * Callbacks for ad initialization succeeding, or failing with an AdError.
 */
package initialization

import com.google.android.gms.ads.AdError

interface InitializationListener {
    fun onInitializationSucceeded()
    fun onInitializationFailed(error: AdError)
}
