/*
 * A two-level serializer cache: ClassCache keeps one ClassCacheEntry per Class, whose slot a
 * factory fills once, and CacheEntryFactory fills it with a ParametrizedCacheEntry that keys
 * serializers by their list of type-argument keys.
 */
package serialcache

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

/** Cache of parametrized serializers: get gives the serializer of a class with type arguments. */
interface ParametrizedSerializerCache {
    fun get(type: kotlin.reflect.KClass<*>, types: ArrayList<*>): Any?
}

/** One entry per class, made on first use. */
class ClassCache {
    private val entries = ConcurrentHashMap<Class<*>, ClassCacheEntry>()

    /**
     * On ConcurrentHashMap, getOrPut goes through putIfAbsent, so under a race a spare entry may
     * be built but only one stays in the map and is returned to everyone.
     */
    fun get(c: Class<*>): Any = entries.getOrPut(c) { ClassCacheEntry() }
}

/** A slot set once under its lock: a holds the value, a(factory) reads it or makes it. */
class ClassCacheEntry {
    @JvmField
    val a = AtomicReference<Any?>()

    /**
     * Synchronized so two callers never both run the factory for one slot; factory must be a () ->
     * Any or the cast throws.
     */
    @Synchronized
    fun a(factory: Any): Any = a.get() ?: (factory as () -> Any).invoke().also { a.set(it) }
}

/** Factory chosen by [kind]; 0 makes an empty parametrized entry. */
class CacheEntryFactory(@JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any = ParametrizedCacheEntry()
}

/** Serializers of one class, keyed by the list of type arguments. */
class ParametrizedCacheEntry {
    @JvmField
    val a = ConcurrentHashMap<List<TypeArgumentKey>, Any>()
}

/** A type argument as a cache key. */
data class TypeArgumentKey(val type: kotlin.reflect.KType)
