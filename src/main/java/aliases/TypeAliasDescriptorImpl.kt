/*
 * Type alias descriptor. Type parameters default to an empty list, and visibility starts as public
 * but can be changed.
 */
package aliases

import descriptor.DeclarationDescriptor
import types.KotlinType

class TypeAliasDescriptorImpl(
    override val name: String,
    @JvmField val underlyingType: KotlinType,
    @JvmField val declaredTypeParameters: List<Any?> = emptyList(),
) : DeclarationDescriptor {
    @JvmField var visibility = "public"
}
