/*
 * Listener interface with one callback for a finished ad load.
 */
package adslot

interface AdEventListener2 {
    fun onAdLoaded()
}
