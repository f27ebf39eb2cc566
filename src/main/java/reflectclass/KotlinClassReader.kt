/*
 * Pairs a class with its kotlin.Metadata annotation, read by reflection. create looks the
 * annotation up again on every call and makes a new pair each time.
 */
package reflectclass

/** A class with its Kotlin metadata. */
class KotlinClassInfo(@JvmField val klass: Class<*>, @JvmField val metadata: Metadata)

object KotlinClassReader {
    /** Null for a class that carries no Kotlin metadata. */
    @JvmStatic
    fun create(klass: Class<*>): KotlinClassInfo? = klass.getAnnotation(Metadata::class.java)?.let { KotlinClassInfo(klass, it) }
}
