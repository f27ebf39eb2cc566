package images

/** A registered decoder: data class a decodes to resource class b. */
class DecoderEntry(@JvmField val a: Class<*>, @JvmField val b: Class<*>, @JvmField val decoder: Any?)
