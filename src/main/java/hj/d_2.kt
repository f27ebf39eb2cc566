package hj

import java.lang.reflect.Constructor

/** Finds the constructor of an optional extension class. */
fun interface d_2 {
    fun b(): Constructor<*>?
}
