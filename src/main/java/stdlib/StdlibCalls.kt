/*
 * Static helpers: build returns the builder it was given, and javaClass gives a KClass's Java
 * class.
 */
package stdlib

import kotlin.reflect.KClass

object StdlibCalls {
    /** The finished set. */
    @JvmStatic
    fun build(builder: SetBuilder): SetBuilder = builder

    @JvmStatic
    fun javaClass(k: KClass<*>): Class<*> = k.java
}
