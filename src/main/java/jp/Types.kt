package jp

import tn.p0_2

/** What a type is made from: its declaration and the declaration's type parameters. */
class TypeConstructor(private val declaration: Any?, @JvmField val parameters: List<p0_2>) {
    fun e(): Any? = declaration

    override fun toString() = declaration.toString()
}

/** A type: w its constructor, o its arguments, O itself unwrapped. */
abstract class v_2 {
    abstract fun w(): TypeConstructor
    abstract fun o(): List<o0_2>
    abstract fun O(): z0_2
}

abstract class z0_2 : v_2() {
    override fun O(): z0_2 = this
}

/** A plain type: a constructor applied to arguments. */
open class z_2(private val ctor: TypeConstructor, private val args: List<o0_2>) : z0_2() {
    override fun w() = ctor
    override fun o() = args
    override fun equals(other: Any?) = other is z_2 && other.javaClass == javaClass && other.ctor == ctor && other.args == args
    override fun hashCode() = ctor.hashCode() * 31 + args.hashCode()
    override fun toString() = if (args.isEmpty()) "$ctor" else "$ctor<${args.joinToString()}>"
}

/** A type ranging from lower bound c to upper bound d. */
class q_2(@JvmField val c: z_2, @JvmField val d: z_2) : z0_2() {
    override fun w() = c.w()
    override fun o() = c.o()
    override fun equals(other: Any?) = other is q_2 && other.c == c && other.d == d
    override fun hashCode() = c.hashCode() * 31 + d.hashCode()
    override fun toString() = "($c..$d)"
}

/** A type argument; b is its type. */
interface o0_2 {
    fun b(): v_2
}

data class TypeArgument(val type: v_2) : o0_2 {
    override fun b() = type
    override fun toString() = type.toString()
}

/** The star argument of parameter [p]: its type is the parameter's first upper bound. */
class e0_2(@JvmField val p: p0_2) : o0_2 {
    override fun b(): v_2 = p.upperBounds.firstOrNull() ?: throw IllegalStateException("No upper bound: $p")
    override fun equals(other: Any?) = other is e0_2 && other.p == p
    override fun hashCode() = p.hashCode()
    override fun toString() = "*"
}

/** Key of an erasure: the type parameter and the erasure's attributes. */
data class n0_2(val a: p0_2, val b: io.a_2)

/** Replaces type parameters by the arguments mapped to them. */
class v0_2(private val map: Map<p0_2, o0_2>) {
    /** The substitution: d gives the argument of a type that is a mapped parameter. */
    fun f() = Substitution()

    inner class Substitution {
        fun d(type: v_2): o0_2? = map[type.w().e()]
    }

    fun g(variance: Int, type: v_2): v_2 {
        map[type.w().e()]?.let { return it.b() }
        return when (type) {
            is q_2 -> d_2.j(g(variance, type.c) as z_2, g(variance, type.d) as z_2)
            is z_2 -> if (type.o().isEmpty()) type else c_2.q(type, type.o().map { if (it is e0_2) it else TypeArgument(g(variance, it.b())) }, null, 0)
            else -> type
        }
    }
}

object c_2 {
    /** The type with its arguments replaced. */
    @JvmStatic
    fun q(type: z_2, args: List<o0_2>, annotations: Any?, flags: Int): z_2 = z_2(type.w(), args)

    /** The new type, keeping what the old one was enhanced with (nothing here). */
    @JvmStatic
    fun h(type: z0_2, origin: z0_2): v_2 = type
}

object d_2 {
    @JvmStatic
    fun j(lower: z_2, upper: z_2): z0_2 = if (lower == upper) lower else q_2(lower, upper)
}
