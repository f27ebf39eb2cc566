/*
 * Rounding wraps Kotlin's roundToInt for Java callers: 2.5f gives 3, -2.5f gives -2, and NaN
 * throws.
 */
package app.shared

import kotlin.math.roundToInt

/** Builder of a proxy request: its url and headers. */
class RequestBuilder(@JvmField val url: Any?, @JvmField val headers: Any?)

object Rounding {
    @JvmStatic
    fun roundToInt(f: Float): Int = f.roundToInt()
}
