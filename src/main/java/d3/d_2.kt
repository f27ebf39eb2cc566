package d3

/** Header list builder: names and values interleaved in [b]. */
class d_2 {
    @JvmField
    val b: MutableList<String?> = ArrayList()
}
