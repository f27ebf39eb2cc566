package i7

/** A registered decoder: data class a decodes to resource class b. */
class c_2(@JvmField val a: Class<*>, @JvmField val b: Class<*>, @JvmField val decoder: Any?)
