/*
 * Concrete descriptors for the contracts in the descriptor package. FunctionDescriptorImpl carries
 * mutable modifier fields that start at defaults (public, modality 1, every flag false, empty
 * lists). Code builds one and then sets what differs; constructors and property accessors extend
 * it. ClassDescriptorBase creates its own TypeConstructor and default KotlinType while it is
 * constructed. Accessors derive their name and signature from the PropertyDescriptorImpl they
 * belong to.
 */
package descriptorimpl

import descriptor.DeclarationDescriptor
import descriptor.FunctionDescriptor
import descriptor.PropertyAccessorDescriptor
import descriptors.TypeParameter
import types.KotlinType
import types.TypeConstructor

/**
 * The constructor takes only the structural parts; each modifier below starts at its default and
 * is assigned afterwards.
 */
open class FunctionDescriptorImpl(
    override val name: String,
    override val valueParameters: List<Any?> = emptyList(),
    override val returnType: KotlinType? = null,
    override val typeParameters: List<Any?> = emptyList(),
    @JvmField val receiverType: KotlinType? = null,
) : FunctionDescriptor {
    override var visibility = "public"
    @JvmField var modality = 1
    @JvmField var isExternal = false
    override var contextReceiverParameters: List<Any?> = emptyList()
    override var isOperator = false
    override var isInfix = false
    override var isTailrec = false
    override var isSuspend = false
    override var isInline = false
    override var overriddenDescriptors: Collection<Any?> = emptyList()
    override var isHiddenToOvercomeSignatureClash = false
    override var isHiddenForResolutionEverywhereBesideSupercalls = false
    override fun hasSynthesizedParameterNames() = false
}

/** A class: kind and modality are ordinal + 1 (kind 1 class, 2 interface, 3 enum, 4 enum entry,
 * 5 annotation, 6 object; modality 1 final, 2 sealed, 3 open, 4 abstract). */
class ClassDescriptorBase(
    override val name: String,
    @JvmField val kind: Int,
    @JvmField val modality: Int,
    @JvmField val containingDeclaration: DeclarationDescriptor? = null,
    supertypes: Collection<KotlinType> = emptyList(),
) : DeclarationDescriptor {
    /**
     * Built before defaultType, and pointed back at this class inside also, so the KotlinType
     * wraps a constructor that already knows its declaration. The supertypes are kept only in this
     * constructor.
     */
    @JvmField val typeConstructor = TypeConstructor(name, emptyList(), supertypes).also { it.declaration = this }
    @JvmField val defaultType = KotlinType(typeConstructor)
    /**
     * A class is its own original.
     */
    @JvmField val original = this
    @JvmField var visibility = "public"
    @JvmField var contextReceivers: List<Any?> = emptyList()
    @JvmField var declaredTypeParameters: List<Any?> = emptyList()
    /**
     * Null until a primary constructor is assigned; ClassConstructorDescriptorImpl never sets it
     * itself.
     */
    @JvmField var primaryConstructor: ClassConstructorDescriptorImpl? = null
    @JvmField var isInner = false
    @JvmField var isData = false
    @JvmField var isInline = false
    @JvmField var isValue = false
    @JvmField var isFun = false
    @JvmField var isCompanionObject = false
}

/**
 * Named after its class, so a constructor of class Point is itself named Point and has no return
 * type or type parameters of its own.
 */
class ClassConstructorDescriptorImpl(
    @JvmField val containingDeclaration: ClassDescriptorBase,
    @JvmField val isPrimary: Boolean,
    valueParameters: List<Any?>,
) : FunctionDescriptorImpl(containingDeclaration.name, valueParameters) {
    /**
     * A getter, so it always reflects containingDeclaration.
     */
    val constructedClass get() = containingDeclaration
}

/**
 * The accessor classes below copy this property's name and type into their own signatures.
 */
class PropertyDescriptorImpl(override val name: String, @JvmField val type: KotlinType, @JvmField val isVar: Boolean) :
    DeclarationDescriptor {
    @JvmField var visibility = "public"
}

/**
 * Keeps correspondingProperty and passes the name, return type and parameters on to
 * FunctionDescriptorImpl, leaving typeParameters empty.
 */
open class PropertyAccessorDescriptorImpl(
    @JvmField val correspondingProperty: PropertyDescriptorImpl,
    name: String,
    returnType: KotlinType?,
    valueParameters: List<Any?>,
) : FunctionDescriptorImpl(name, valueParameters, returnType), PropertyAccessorDescriptor

/**
 * Has no value parameters and returns the property's type; e.g. a property size of type Int gives
 * <get-size> returning Int.
 */
class PropertyGetterDescriptorImpl(property: PropertyDescriptorImpl) :
    PropertyAccessorDescriptorImpl(property, "<get-${property.name}>", property.type, emptyList())

/**
 * Has a null return type and one parameter named value of the property's type; e.g. size of type
 * Int gives <set-size>(value: Int).
 */
class PropertySetterDescriptorImpl(property: PropertyDescriptorImpl) : PropertyAccessorDescriptorImpl(
    property, "<set-${property.name}>", null, listOf(ValueParameterDescriptorImpl("value", property.type)),
)

class ValueParameterDescriptorImpl(
    override val name: String,
    @JvmField val type: KotlinType,
    private val hasDefault: Boolean = false,
    @JvmField val varargElementType: KotlinType? = null,
) : DeclarationDescriptor {
    /**
     * hasDefault is private and read only through this method; it is false unless given.
     */
    fun declaresDefaultValue() = hasDefault
}

class TypeParameterDescriptorImpl(
    override val name: String,
    private val varianceCode: Int,
    @JvmField val upperBounds: List<KotlinType> = emptyList(),
) : DeclarationDescriptor, TypeParameter {
    /**
     * Returns the code it was given unchecked, so keeping to the 1-to-3 coding of TypeParameter is
     * up to the caller.
     */
    override fun variance() = varianceCode
}

class ReceiverParameterDescriptorImpl(override val name: String) : DeclarationDescriptor

class ModuleDescriptorImpl(override val name: String) : DeclarationDescriptor

class PackageFragmentDescriptorImpl(@JvmField val fqName: String, @JvmField val containingDeclaration: ModuleDescriptorImpl) :
    DeclarationDescriptor {
    /**
     * The last dotted segment; e.g. a.b.c gives c, and a name with no dot comes back whole.
     */
    override val name get() = fqName.substringAfterLast('.')
}

class PackageViewDescriptorImpl(@JvmField val fqName: String, @JvmField val module: ModuleDescriptorImpl) : DeclarationDescriptor {
    /**
     * Derived the same way as PackageFragmentDescriptorImpl.name.
     */
    override val name get() = fqName.substringAfterLast('.')
}
