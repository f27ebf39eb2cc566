/*
 * Metadata message types. The first seven are empty subclasses of ProtoMessage that differ only by
 * class, and each gets its extension map from ProtoMessage. An annotation keeps its arguments as a
 * map from name index to a typed constant whose unused numeric field stays zero.
 */
package protobuf

import protomessages.ProtoMessage

class ConstructorProto : ProtoMessage()
class FunctionProto : ProtoMessage()
class PropertyProto : ProtoMessage()
class EnumEntryProto : ProtoMessage()
class TypeProto : ProtoMessage()
class TypeParameterProto : ProtoMessage()
class ValueParameterProto : ProtoMessage()

/** An annotation: its class (an index into the qualified names) and its arguments by name index. */
class AnnotationProto(@JvmField val id: Int, @JvmField val arguments: Map<Int, AnnotationValue> = emptyMap())

/** A constant: a number, a boolean or (for STRING) an index into the strings. */
class AnnotationValue(@JvmField val type: Type, @JvmField val intValue: Long = 0, @JvmField val doubleValue: Double = 0.0) {
    enum class Type { BYTE, CHAR, SHORT, INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING }
}
