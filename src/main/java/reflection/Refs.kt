/*
 * Short names for Kotlin reflection types, and a helper that gives a KClass's Java class.
 */
package reflection

typealias ClassRef = kotlin.reflect.KClass<*>
typealias PropertyRef = kotlin.reflect.KProperty<*>

object ClassMapping {
    @JvmStatic
    fun javaClassOf(k: ClassRef): Class<*> = k.java
}
