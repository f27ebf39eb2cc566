package tn

import jp.v_2

/** A class declaration. */
open class e_2(@JvmField val name: String) {
    override fun toString() = name
}

/** A type parameter: its index among its owner's parameters and its upper bounds. */
open class p0_2(@JvmField val name: String, private val index: Int) {
    @JvmField
    var upperBounds: List<v_2> = emptyList()

    fun y0(): Int = index

    override fun toString() = name
}
