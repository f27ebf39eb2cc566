package lq

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

/** Cache of parametrized serializers: f gives the serializer of a class with type arguments. */
interface a1_2 {
    fun f(type: kotlin.reflect.KClass<*>, types: ArrayList<*>): Any?
}

/** One entry per class, made on first use. */
class q_2 {
    private val entries = ConcurrentHashMap<Class<*>, u0_2>()

    fun get(c: Class<*>): Any = entries.getOrPut(c) { u0_2() }
}

/** A slot set once under its lock: a holds the value, a(factory) reads it or makes it. */
class u0_2 {
    @JvmField
    val a = AtomicReference<Any?>()

    @Synchronized
    fun a(factory: Any): Any = a.get() ?: (factory as () -> Any).invoke().also { a.set(it) }
}

/** Factory chosen by [kind]; 0 makes an empty parametrized entry. */
class p_2(@JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any = z0_2()
}

/** Serializers of one class, keyed by the list of type arguments. */
class z0_2 {
    @JvmField
    val a = ConcurrentHashMap<List<m0>, Any>()
}

/** A type argument as a cache key. */
data class m0(val type: kotlin.reflect.KType)
