package ip

/** A function whose results are kept per key. */
interface e_2 {
    fun invoke(key: Any): Any
}

/** Makes memoized functions that share one lock. */
class l_2(@JvmField val debugName: String) {
    fun b(fn: (Any?) -> Any?): e_2 = object : e_2 {
        private val values = HashMap<Any, Any>()

        override fun invoke(key: Any): Any = synchronized(this@l_2) {
            values[key] ?: fn(key)!!.also { values[key] = it }
        }
    }
}
