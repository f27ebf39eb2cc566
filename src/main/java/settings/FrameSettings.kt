/*
 * One bit per id in set records which of the ten values were given; set(4, 100) sets bit 16 and
 * values[4] to 100.
 */
package settings

/** HTTP/2 settings: a value per id, and which ids are set. */
class FrameSettings {
    private var set = 0
    @JvmField val values = IntArray(10)

    fun isSet(i: Int) = (1 shl i) and set != 0

    fun set(i: Int, value: Int) = apply {
        set = set or (1 shl i)
        values[i] = value
    }
}
