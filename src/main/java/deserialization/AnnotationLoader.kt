/*
 * Declares how annotations and constants are read from serialized metadata for each kind of
 * declaration: classes, callables, backing and delegate fields, enum entries, value parameters,
 * extension receivers, types and type parameters. Container-based loads take a ProtoOwner, whose
 * nameResolver resolves names; type and type-parameter loads take a StringResolver directly.
 * ClassOwner adds the class's own proto to that owner.
 */
package deserialization

import protobuf.EnumEntryProto
import protobuf.PropertyProto
import protobuf.TypeParameterProto
import protobuf.TypeProto
import protobuf.ValueParameterProto
import protomessages.ProtoMessage
import resolvers.StringResolver
import types.TypeRef

interface AnnotationLoader {
    fun loadClassAnnotations(container: ClassOwner): List<Any?>
    fun loadCallableAnnotations(container: ProtoOwner, proto: ProtoMessage, callableKind: Int): List<Any?>
    fun loadPropertyBackingFieldAnnotations(container: ProtoOwner, proto: PropertyProto): List<Any?>
    fun loadPropertyDelegateFieldAnnotations(container: ProtoOwner, proto: PropertyProto): List<Any?>
    fun loadEnumEntryAnnotations(container: ClassOwner, proto: EnumEntryProto): List<Any?>
    /**
     * parameterIndex places the parameter within its callable, alongside the parameter's own
     * proto.
     */
    fun loadValueParameterAnnotations(
        container: ProtoOwner, callableProto: ProtoMessage, callableKind: Int, parameterIndex: Int, proto: ValueParameterProto
    ): List<Any?>
    fun loadExtensionReceiverParameterAnnotations(container: ProtoOwner, proto: ProtoMessage, callableKind: Int): List<Any?>
    fun loadTypeAnnotations(proto: TypeProto, nameResolver: StringResolver): List<Any?>
    fun loadTypeParameterAnnotations(proto: TypeParameterProto, nameResolver: StringResolver): List<Any?>
    /**
     * Both constant loads return a nullable value read against expectedType.
     */
    fun loadPropertyConstant(container: ProtoOwner, proto: PropertyProto, expectedType: TypeRef): Any?
    fun loadAnnotationDefaultValue(container: ProtoOwner, proto: PropertyProto, expectedType: TypeRef): Any?
}

/** A declaration container read from metadata, with the resolver of its names. */
open class ProtoOwner(@JvmField val nameResolver: Any?)

class ClassOwner(@JvmField val classProto: ProtoMessage, nameResolver: Any?) : ProtoOwner(nameResolver)
