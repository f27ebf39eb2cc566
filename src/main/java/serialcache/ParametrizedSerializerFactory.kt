/*
 * Builds a serializer from a class and its type arguments, both passed untyped.
 */
package serialcache

/** Makes the serializer of a class with the given type arguments. */
fun interface ParametrizedSerializerFactory {
    fun invoke(type: Any, types: Any): Any
}
