/*
 * Prints Kotlin declarations as source text. RendererOptions holds the switches,
 * DescriptorModifier names the modifier groups that may print, and DescriptorRenderer appends each
 * part to a caller's StringBuilder. Each render method adds one piece, such as visibility,
 * modality, receiver, type parameters or value parameters. Only renderVisibility returns a value:
 * whether it printed. Modifiers print as a keyword plus one space, so they chain before the name.
 * Types print by their toString and keywords print unchanged.
 */
package render

import descriptor.DeclarationDescriptor
import descriptor.FunctionDescriptor
import descriptorimpl.ClassDescriptorBase
import descriptorimpl.FunctionDescriptorImpl
import descriptorimpl.PropertyDescriptorImpl
import descriptorimpl.TypeParameterDescriptorImpl
import descriptorimpl.ValueParameterDescriptorImpl
import types.KotlinType

/**
 * Methods that check a group print nothing once that group is removed from modifiers.
 */
enum class DescriptorModifier { VISIBILITY, MODALITY, OVERRIDE, ANNOTATIONS, INNER, MEMBER_KIND, DATA, INLINE, VALUE, FUN }

/** How property accessors print: as "getter for p", like functions, or not at all. */
enum class AccessorPolicy { PRETTY, DEBUG, NONE }

class RendererOptions {
    @JvmField var debugMode = false
    @JvmField var startFromDeclarationKeyword = false
    @JvmField var renderFunctionModifiers = true
    @JvmField var alwaysRenderModifiers = false
    @JvmField var withoutReturnType = false
    @JvmField var renderUnitReturnType = false
    @JvmField var accessorRenderingPolicy = AccessorPolicy.PRETTY
    @JvmField var renderCompanionObjectName = false
    @JvmField var renderPrimaryConstructor = false
    @JvmField var withoutSuperTypes = false
    @JvmField var renderDefaultVisibility = false
    @JvmField var renderDefaultModality = false
    @JvmField var renderConstructorKeyword = true
    @JvmField var secondaryConstructorsAsPrimary = true
    @JvmField var renderConstructorDelegation = false
    @JvmField var receiverAfterName = false
}

/** Renders declarations as Kotlin source text; the visitor drives it part by part. */
class DescriptorRenderer(@JvmField val options: RendererOptions = RendererOptions()) {
    @JvmField var startFromName = false
    @JvmField var verbose = false
    /**
     * Starts with every group; removing ANNOTATIONS, for example, makes renderAnnotations print
     * nothing.
     */
    @JvmField var modifiers: Set<DescriptorModifier> = DescriptorModifier.values().toSet()

    fun renderKeyword(keyword: String) = keyword

    fun renderType(type: KotlinType) = type.toString()

    /** Backquotes a name that is not a plain identifier or is a keyword; special names stay as they are. */
    fun renderIdentifier(name: String, asName: Boolean): String =
        if (name.startsWith("<") || (name.matches(IDENTIFIER) && name !in KEYWORDS)) name else "`$name`"

    fun renderName(descriptor: Any?, sb: StringBuilder, root: Boolean) {
        sb.append(renderIdentifier((descriptor as DeclarationDescriptor).name, true))
    }

    fun renderAnnotations(sb: StringBuilder, descriptor: Any, target: Any?) {
        if (DescriptorModifier.ANNOTATIONS !in modifiers) return
        (descriptor as? DeclarationDescriptor)?.annotations?.forEach { sb.append('@').append(it).append(' ') }
    }

    fun renderModifier(sb: StringBuilder, on: Boolean, text: String) {
        // Appends the keyword and one space, so modifiers can follow each other: true with "open"
        // gives "open ".
        if (on) sb.append(renderKeyword(text)).append(' ')
    }

    /** Public is left out unless asked for; true when something was printed. */
    fun renderVisibility(visibility: String, sb: StringBuilder): Boolean {
        if (DescriptorModifier.VISIBILITY !in modifiers) return false
        // "private" prints as "private ", while "public" prints only with renderDefaultVisibility.
        if (visibility == "public" && !options.renderDefaultVisibility) return false
        renderModifier(sb, true, visibility)
        return true
    }

    /** Modality codes 1 to 4; the implicit one is left out unless asked for. */
    fun renderModality(modality: Int, implicit: Int, sb: StringBuilder) {
        // With modality 3 and implicit 1 it prints; with both at 1 it prints nothing unless
        // renderDefaultModality is on.
        if (options.renderDefaultModality || modality != implicit) {
            // Codes map by position into MODALITIES, so 3 prints "open " and a code outside 1 to 4
            // throws.
            renderModifier(sb, DescriptorModifier.MODALITY in modifiers, MODALITIES[modality - 1])
        }
    }

    /** An override is implicitly open, anything else implicitly final. */
    fun renderModalityForCallable(sb: StringBuilder, function: FunctionDescriptor) {
        val impl = function as? FunctionDescriptorImpl ?: return
        // No overridden descriptors means an implicit final (1), otherwise an implicit open (3).
        // An open override prints nothing, and an open non-override prints "open ". Other
        // descriptor types print no modality.
        renderModality(impl.modality, if (function.overriddenDescriptors.isEmpty()) 1 else 3, sb)
    }

    fun renderOverride(sb: StringBuilder, function: FunctionDescriptor) {
        renderModifier(sb, DescriptorModifier.OVERRIDE in modifiers && function.overriddenDescriptors.isNotEmpty(), "override")
    }

    fun renderMemberModifiers(descriptor: Any, sb: StringBuilder) {
        renderModifier(sb, descriptor is FunctionDescriptorImpl && descriptor.isExternal, "external")
    }

    fun renderMemberKind(sb: StringBuilder, descriptor: Any) {
        // Only verbose output marks the member kind, as a comment.
        if (verbose && DescriptorModifier.MEMBER_KIND in modifiers) sb.append("/*declaration*/ ")
    }

    /** Declarations here capture no type parameters of outer classes, so nothing is printed. */
    fun renderCapturedTypeParameters(descriptor: Any, sb: StringBuilder) {}

    fun renderContextReceivers(sb: StringBuilder, receivers: List<Any?>) {
        // Receivers A and B give "context(A, B) "; an empty list gives nothing.
        if (receivers.isNotEmpty()) sb.append(receivers.joinToString(", ", "context(", ") ") { renderType(it as KotlinType) })
    }

    fun renderReceiver(sb: StringBuilder, function: FunctionDescriptor) {
        // The option decides which of this and renderReceiverAfterName prints, so the receiver
        // appears once: "String." before the name, or " on String" after it.
        if (options.receiverAfterName) return
        (function as? FunctionDescriptorImpl)?.receiverType?.let { sb.append(renderType(it)).append('.') }
    }

    fun renderReceiverAfterName(sb: StringBuilder, function: FunctionDescriptor) {
        if (!options.receiverAfterName) return
        (function as? FunctionDescriptorImpl)?.receiverType?.let { sb.append(" on ").append(renderType(it)) }
    }

    fun renderPackageHeader(fqName: String, kind: String, sb: StringBuilder) {
        sb.append(renderKeyword(kind))
        // The root package has an empty name, so only the keyword prints.
        if (fqName.isNotEmpty()) sb.append(' ').append(fqName)
    }

    fun renderTypeParameter(typeParameter: Any?, sb: StringBuilder, top: Boolean) {
        val tp = typeParameter as TypeParameterDescriptorImpl
        // top wraps a lone parameter in angle brackets; the list method passes false and adds the
        // brackets itself.
        if (top) sb.append('<')
        // Variance codes 0 and 1 print nothing, 2 prints "in " and 3 prints "out "; any other code
        // throws.
        sb.append(listOf("", "", "in ", "out ")[tp.variance()]).append(renderIdentifier(tp.name, true))
        val bound = tp.upperBounds.singleOrNull()
        // Only a single bound prints inline, and not when it is Any or Any?; several bounds go to
        // renderWhereSuffix. T with the one bound Comparable<T> gives "T : Comparable<T>".
        if (bound != null && !builtins.KotlinBuiltIns.isAnyOrNullableAny(bound)) sb.append(" : ").append(renderType(bound))
        if (top) sb.append('>')
    }

    fun renderTypeParameters(typeParameters: List<Any?>, sb: StringBuilder, withSpace: Boolean) {
        // An empty list prints nothing, not even "<>".
        if (typeParameters.isEmpty()) return
        sb.append('<')
        typeParameters.forEachIndexed { i, tp ->
            if (i > 0) sb.append(", ")
            renderTypeParameter(tp, sb, false)
        }
        sb.append('>')
        // The trailing space lets a name follow, as in "<T> name".
        if (withSpace) sb.append(' ')
    }

    /** Type parameters with several bounds list them after "where". */
    fun renderWhereSuffix(sb: StringBuilder, typeParameters: List<Any?>) {
        val bounds = typeParameters.map { it as TypeParameterDescriptorImpl }.filter { it.upperBounds.size > 1 }
            .flatMap { tp -> tp.upperBounds.map { renderIdentifier(tp.name, true) + " : " + renderType(it) } }
        // T bounded by A and B gives " where T : A, T : B"; parameters with one bound are left to
        // renderTypeParameter.
        if (bounds.isNotEmpty()) sb.append(' ').append(renderKeyword("where")).append(' ').append(bounds.joinToString(", "))
    }

    fun renderValueParameter(parameter: Any?, includeName: Boolean, sb: StringBuilder, top: Boolean) {
        val p = parameter as ValueParameterDescriptorImpl
        renderModifier(sb, p.varargElementType != null, "vararg")
        if (includeName) sb.append(renderIdentifier(p.name, true)).append(": ")
        // A vararg prints its element type, as in "vararg xs: Int", not the array type.
        sb.append(renderType(p.varargElementType ?: p.type))
        // Default values are not printed, only marked by " = ...".
        if (p.declaresDefaultValue()) sb.append(" = ...")
    }

    fun renderValueParameters(parameters: List<Any?>, synthesizedNames: Boolean, sb: StringBuilder) {
        sb.append('(')
        parameters.forEachIndexed { i, p ->
            if (i > 0) sb.append(", ")
            // With synthesized names only the types print, as in "(Int, String)".
            renderValueParameter(p, !synthesizedNames, sb, false)
        }
        sb.append(')')
    }

    companion object {
        private val IDENTIFIER = Regex("[A-Za-z_][A-Za-z0-9_]*")
        /**
         * Hard keywords only, so a soft keyword such as "open" is not backquoted.
         */
        private val KEYWORDS = setOf("as", "break", "class", "continue", "do", "else", "false", "for", "fun", "if", "in",
            "interface", "is", "null", "object", "package", "return", "super", "this", "throw", "true", "try",
            "typealias", "typeof", "val", "var", "when", "while")
        /**
         * Ordered so that modality code n is entry n − 1.
         */
        private val MODALITIES = listOf("final", "sealed", "open", "abstract")

        @JvmStatic
        fun renderProperty(renderer: DescriptorRenderer, property: PropertyDescriptorImpl, sb: StringBuilder) {
            // renderVisibility leaves public out, so a private mutable Int prints as "private var
            // count: Int".
            renderer.renderVisibility(property.visibility, sb)
            sb.append(renderer.renderKeyword(if (property.isVar) "var" else "val")).append(' ')
            renderer.renderName(property, sb, true)
            sb.append(": ").append(renderer.renderType(property.type))
        }

        @JvmStatic
        fun renderSpaceIfNeeded(sb: StringBuilder) {
            // Adds a space only after text that does not already end in one; an empty builder
            // stays empty.
            if (sb.isNotEmpty() && sb[sb.length - 1] != ' ') sb.append(' ')
        }

        /** Interfaces are implicitly abstract, other classes final. */
        @JvmStatic
        fun implicitModality(klass: ClassDescriptorBase) = if (klass.kind == 2) 4 else 1
    }
}
