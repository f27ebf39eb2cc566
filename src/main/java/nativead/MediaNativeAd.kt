/*
 * A native ad that holds an optional callback, told when the ad's video completes.
 */
package nativead

/** The mediation callbacks of a native ad. */
interface NativeAdCallback {
    fun onVideoComplete()
}

class MediaNativeAd(@JvmField val adCallback: NativeAdCallback?)
