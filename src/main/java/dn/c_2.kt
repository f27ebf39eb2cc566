package dn

/** Makes the serializer of a class with the given type arguments. */
fun interface c_2 {
    fun invoke(type: Any, types: Any): Any
}
