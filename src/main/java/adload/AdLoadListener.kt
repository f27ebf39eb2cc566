/*
 * Single callback that a loader invokes once an ad has loaded.
 */
package adload

interface AdLoadListener {
    fun onAdLoaded()
}
