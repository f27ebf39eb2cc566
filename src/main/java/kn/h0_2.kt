package kn

import rm.i_2

typealias d_2 = kotlin.reflect.KClass<*>
typealias w_2 = kotlin.reflect.KType

object h0_2 {
    /** The finished set. */
    @JvmStatic
    fun c(builder: i_2): i_2 = builder

    @JvmStatic
    fun w(k: d_2): Class<*> = k.java
}
