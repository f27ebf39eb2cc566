package typography

/** A font family and style. */
class FontSpec(@JvmField val family: String, @JvmField val style: Int)
