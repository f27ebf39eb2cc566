/*
 * A functional load callback, plus a placement wrapper around an id of any type.
 */
package ads

fun interface AdLoadListener {
    fun onAdLoaded()
}

class AdPlacement(@JvmField val id: Any)
