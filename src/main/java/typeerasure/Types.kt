/*
 * Two type shapes share one base. Simple types apply a constructor to arguments. Flexible types
 * take their constructor and arguments from their lower bound. TypeSubstitutor walks a type and
 * swaps any type whose constructor's declaration is a mapped parameter for that argument's type.
 * It rebuilds simple types through TypeReplacement and flexible ones through TypeFactory, and it
 * passes star arguments through untouched.
 */
package typeerasure

/** What a type is made from: its declaration and the declaration's type parameters. */
class TypeConstructor(private val declaration: Any?, @JvmField val parameters: List<TypeParameterDeclaration>) {
    /**
     * The declaration doubles as the substitution map's key, so a type parameter's types are
     * looked up by it.
     */
    fun e(): Any? = declaration

    override fun toString() = declaration.toString()
}

/** A type: w its constructor, o its arguments, O itself unwrapped. */
abstract class KotlinType {
    abstract fun w(): TypeConstructor
    abstract fun o(): List<TypeProjection>
    abstract fun O(): UnwrappedType
}

abstract class UnwrappedType : KotlinType() {
    override fun O(): UnwrappedType = this
}

/** A plain type: a constructor applied to arguments. */
open class SimpleType(private val ctor: TypeConstructor, private val args: List<TypeProjection>) : UnwrappedType() {
    override fun w() = ctor
    override fun o() = args
    /**
     * The exact-class check keeps subclasses from equalling a plain SimpleType; constructors
     * compare by reference, as TypeConstructor does not override equals.
     */
    override fun equals(other: Any?) = other is SimpleType && other.javaClass == javaClass && other.ctor == ctor && other.args == args
    override fun hashCode() = ctor.hashCode() * 31 + args.hashCode()
    /**
     * E.g. constructor List with argument String prints List<String>; with no arguments only the
     * constructor is printed.
     */
    override fun toString() = if (args.isEmpty()) "$ctor" else "$ctor<${args.joinToString()}>"
}

/** A type ranging from lower bound c to upper bound d. */
class FlexibleType(@JvmField val c: SimpleType, @JvmField val d: SimpleType) : UnwrappedType() {
    override fun w() = c.w()
    override fun o() = c.o()
    override fun equals(other: Any?) = other is FlexibleType && other.c == c && other.d == d
    override fun hashCode() = c.hashCode() * 31 + d.hashCode()
    override fun toString() = "($c..$d)"
}

/** A type argument; b is its type. */
interface TypeProjection {
    fun b(): KotlinType
}

data class TypeArgument(val type: KotlinType) : TypeProjection {
    override fun b() = type
    override fun toString() = type.toString()
}

/** The star argument of parameter [p]: its type is the parameter's first upper bound. */
class StarProjection(@JvmField val p: TypeParameterDeclaration) : TypeProjection {
    /**
     * A parameter with no upper bounds makes reading the star's type throw.
     */
    override fun b(): KotlinType = p.upperBounds.firstOrNull() ?: throw IllegalStateException("No upper bound: $p")
    override fun equals(other: Any?) = other is StarProjection && other.p == p
    override fun hashCode() = p.hashCode()
    override fun toString() = "*"
}

/** Key of an erasure: the type parameter and the erasure's attributes. */
data class ErasureKey(val typeParameter: TypeParameterDeclaration, val typeAttr: ErasureAttributes)

/** Replaces type parameters by the arguments mapped to them. */
class TypeSubstitutor(private val map: Map<TypeParameterDeclaration, TypeProjection>) {
    /** The substitution: d gives the argument of a type that is a mapped parameter. */
    fun f() = Substitution()

    inner class Substitution {
        // Types whose declaration is not a mapped parameter give null.
        fun d(type: KotlinType): TypeProjection? = map[type.w().e()]
    }

    fun safeSubstitute(variance: Int, type: KotlinType): KotlinType {
        // A mapped parameter is replaced outright by its argument's type, so its own arguments are
        // not visited.
        map[type.w().e()]?.let { return it.b() }
        return when (type) {
            is FlexibleType -> TypeFactory.flexibleType(safeSubstitute(variance, type.c) as SimpleType, safeSubstitute(variance, type.d) as SimpleType)
            is SimpleType -> if (type.o().isEmpty()) type else TypeReplacement.replace(type, type.o().map { if (it is StarProjection) it else TypeArgument(safeSubstitute(variance, it.b())) }, null, 0)
            else -> type
        }
    }
}

object TypeReplacement {
    /** The type with its arguments replaced. */
    @JvmStatic
    fun replace(type: SimpleType, args: List<TypeProjection>, annotations: Any?, flags: Int): SimpleType = SimpleType(type.w(), args)

    /** The new type, keeping what the old one was enhanced with (nothing here). */
    @JvmStatic
    fun inheritEnhancement(type: UnwrappedType, origin: UnwrappedType): KotlinType = type
}

object TypeFactory {
    @JvmStatic
    fun flexibleType(lower: SimpleType, upper: SimpleType): UnwrappedType = if (lower == upper) lower else FlexibleType(lower, upper)
}
