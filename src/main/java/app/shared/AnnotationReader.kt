/*
 * Converts annotation messages into ReadAnnotation values, looking up names in the resolver's
 * string table and turning each argument value into a Kotlin constant through resolveValue.
 */
package app.shared

import descriptors.ModuleInfo
import protobuf.AnnotationProto
import protobuf.AnnotationValue
import resolvers.StringResolver
import types.TypeRef

/** Classes a module refers to but does not hold. */
class MissingClasses(@JvmField val module: ModuleInfo)

/** An annotation read from metadata: its class name and its arguments by name. */
data class ReadAnnotation(val className: String, val arguments: Map<String, Any?>)

/** Turns annotation messages into [ReadAnnotation]s, resolving names and constants. */
class AnnotationReader(@JvmField val module: ModuleInfo, @JvmField val notFound: MissingClasses) {
    /**
     * The class name comes from the resolver's h, and argument names from getString. A name that
     * repeats keeps only its last value, and the LinkedHashMap keeps the message's order.
     */
    fun deserializeAnnotation(proto: AnnotationProto, nameResolver: StringResolver): Any {
        val className = nameResolver.h(proto.id)
        val args = LinkedHashMap<String, Any?>()
        for ((nameIndex, value) in proto.arguments) {
            args[nameResolver.getString(nameIndex)] = resolveValue(TypeRef(""), value, nameResolver)
        }
        return ReadAnnotation(className, args)
    }

    /**
     * Whole-number kinds all come from the Long intValue and are narrowed to their low bits, so
     * 300 read as BYTE gives 44 and 65 read as CHAR gives 'A'. BOOLEAN is true for any nonzero
     * value, and STRING treats intValue as an index into the resolver's strings.
     */
    fun resolveValue(expectedType: TypeRef, value: AnnotationValue, nameResolver: StringResolver): Any? =
        when (value.type) {
            AnnotationValue.Type.BYTE -> value.intValue.toByte()
            AnnotationValue.Type.CHAR -> value.intValue.toInt().toChar()
            AnnotationValue.Type.SHORT -> value.intValue.toShort()
            AnnotationValue.Type.INT -> value.intValue.toInt()
            AnnotationValue.Type.LONG -> value.intValue
            AnnotationValue.Type.FLOAT -> value.doubleValue.toFloat()
            AnnotationValue.Type.DOUBLE -> value.doubleValue
            AnnotationValue.Type.BOOLEAN -> value.intValue != 0L
            AnnotationValue.Type.STRING -> nameResolver.getString(value.intValue.toInt())
        }
}
