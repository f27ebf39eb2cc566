/*
 * Defines the read-only descriptor contracts and a visitor over the concrete descriptor classes.
 * DeclarationDescriptor supplies a name and, by default, no annotations. FunctionDescriptor adds a
 * callable's modifiers, parameters, overrides and hiding flags, and PropertyAccessorDescriptor
 * narrows it to getters and setters. DescriptorVisitor has one method per concrete descriptor
 * type, each taking caller-defined data and returning a non-null result.
 */
package descriptor

import aliases.TypeAliasDescriptorImpl
import descriptorimpl.ClassConstructorDescriptorImpl
import descriptorimpl.ClassDescriptorBase
import descriptorimpl.ModuleDescriptorImpl
import descriptorimpl.PackageFragmentDescriptorImpl
import descriptorimpl.PackageViewDescriptorImpl
import descriptorimpl.PropertyDescriptorImpl
import descriptorimpl.PropertyGetterDescriptorImpl
import descriptorimpl.PropertySetterDescriptorImpl
import descriptorimpl.ReceiverParameterDescriptorImpl
import descriptorimpl.TypeParameterDescriptorImpl
import descriptorimpl.ValueParameterDescriptorImpl
import types.KotlinType

/** A named declaration with its annotations. */
interface DeclarationDescriptor {
    val name: String
    /**
     * The default getter returns Kotlin's shared empty list, so implementers without annotations
     * need not override it.
     */
    val annotations: List<String> get() = emptyList()
}

/**
 * Every member is read-only here; FunctionDescriptorImpl overrides most of them with var so they
 * can be set after construction.
 */
interface FunctionDescriptor : DeclarationDescriptor {
    val contextReceiverParameters: List<Any?>
    val visibility: String
    val isOperator: Boolean
    val isInfix: Boolean
    val isTailrec: Boolean
    val isSuspend: Boolean
    val isInline: Boolean
    val overriddenDescriptors: Collection<Any?>
    val isHiddenToOvercomeSignatureClash: Boolean
    val isHiddenForResolutionEverywhereBesideSupercalls: Boolean
    val typeParameters: List<Any?>
    val valueParameters: List<Any?>
    val returnType: KotlinType?
    fun hasSynthesizedParameterNames(): Boolean
}

interface PropertyAccessorDescriptor : FunctionDescriptor

/**
 * Every method returns non-null Any, so a visitor must return some value even when it only gathers
 * side effects.
 */
interface DescriptorVisitor {
    fun visitTypeAlias(typeAlias: TypeAliasDescriptorImpl, data: Any?): Any
    fun visitPropertyGetter(getter: PropertyGetterDescriptorImpl, data: Any?): Any
    fun visitPackageFragment(fragment: PackageFragmentDescriptorImpl, data: Any?): Any
    fun visitPackageView(packageView: PackageViewDescriptorImpl, data: Any?): Any
    /**
     * Visited through the interface, so accessors and constructors, which are FunctionDescriptors
     * too, type-check here as well.
     */
    fun visitFunction(function: FunctionDescriptor, data: Any?): Any
    fun visitTypeParameter(typeParameter: TypeParameterDescriptorImpl, data: Any?): Any
    fun visitReceiverParameter(receiver: ReceiverParameterDescriptorImpl, data: Any?): Any
    fun visitClass(klass: ClassDescriptorBase, data: Any?): Any
    fun visitPropertySetter(setter: PropertySetterDescriptorImpl, data: Any?): Any
    fun visitConstructor(constructor: ClassConstructorDescriptorImpl, data: Any?): Any
    fun visitValueParameter(parameter: ValueParameterDescriptorImpl, data: Any?): Any
    fun visitProperty(property: PropertyDescriptorImpl, data: Any?): Any
    fun visitModule(module: ModuleDescriptorImpl, data: Any?): Any
}
