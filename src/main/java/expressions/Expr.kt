/*
 * A value is either fixed or looked up by name when evaluated. Const ignores the resolver,
 * Variable asks the resolver for its name, and MapResolver answers from a map.
 */
package expressions

/** A value given as a constant or read from a variable of the resolver. */
abstract class Expr {
    abstract fun evaluate(resolver: ExprResolver): Any?

    class Const(@JvmField val value: Any?) : Expr() {
        override fun evaluate(resolver: ExprResolver) = value
    }

    class Variable(@JvmField val name: String) : Expr() {
        override fun evaluate(resolver: ExprResolver) = resolver.get(name)
    }
}

interface ExprResolver {
    fun get(name: String): Any?
}

class MapResolver(@JvmField val values: Map<String, Any?>) : ExprResolver {
    override fun get(name: String): Any? =
        if (values.containsKey(name)) values[name] else throw IllegalArgumentException("Undefined variable: $name")
}
