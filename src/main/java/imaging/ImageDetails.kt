package imaging

/** Where a loaded image came from. */
class ImageDetails(@JvmField val source: String)
