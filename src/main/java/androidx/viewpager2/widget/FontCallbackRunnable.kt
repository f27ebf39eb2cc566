/*
 * Posted task that reports a failed font request with the stored status. callback must be a
 * FontRequestCallback, or run throws.
 */
package androidx.viewpager2.widget

import androidx.core.provider.FontsContractCompat.FontRequestCallback

/** Posted task chosen by [kind]; 3 reports a failed font request with its status. */
class FontCallbackRunnable(@JvmField val callback: Any, @JvmField val status: Int, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (callback as FontRequestCallback).onTypefaceRequestFailed(status)
    }
}
