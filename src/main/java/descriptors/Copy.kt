/*
 * Declares a fluent builder for copying a function descriptor with changes. Every setter returns
 * the builder so calls chain, and build ends the chain. DeclarationOwner is the container a copy
 * can be placed in through setOwner. CopiedFunction is itself a DeclarationOwner, so a copy can
 * own further declarations.
 */
package descriptors

import access.VisibilityKind
import annotations.AnnotationList
import descriptorimpl.ReceiverDescriptor
import naming.Identifier
import types.TypeRef

interface DeclarationOwner

interface CopiedFunction : DeclarationOwner

interface DescriptorCopyBuilder {
    fun setSignatureChange(): DescriptorCopyBuilder
    fun setVisibility(visibility: VisibilityKind): DescriptorCopyBuilder
    fun setReturnType(type: TypeRef): DescriptorCopyBuilder
    fun setPreserveSourceElement(): DescriptorCopyBuilder
    fun setValueParameters(parameters: List<*>?): DescriptorCopyBuilder
    fun setKind(kind: Int): DescriptorCopyBuilder
    fun setName(name: Identifier): DescriptorCopyBuilder
    fun setDropOriginalInContainingParts(): DescriptorCopyBuilder
    fun setHiddenToOvercomeSignatureClash(): DescriptorCopyBuilder
    fun setHiddenForResolutionEverywhereBesidesSupercalls(): DescriptorCopyBuilder
    fun setCopyOverrides(): DescriptorCopyBuilder
    fun setModality(modality: Int): DescriptorCopyBuilder
    fun setAdditionalAnnotations(additionalAnnotations: AnnotationList): DescriptorCopyBuilder
    fun setOwner(owner: DeclarationOwner): DescriptorCopyBuilder
    fun setDispatchReceiverParameter(receiver: ReceiverDescriptor?): DescriptorCopyBuilder
    fun setJustForTypeSubstitution(): DescriptorCopyBuilder
    /**
     * The result is nullable, so callers must handle a build that yields no copy.
     */
    fun build(): CopiedFunction?
}
