package extractor

import java.lang.reflect.Constructor

/** Finds the constructor of an optional extension class. */
fun interface ConstructorSupplier {
    fun getConstructor(): Constructor<*>?
}
