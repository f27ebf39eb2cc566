package pm

/** Three values: b, c and d. */
data class n_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?)
