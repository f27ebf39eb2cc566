package nameresolver

/** Three values: b, c and d. */
data class NameParts(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?)
