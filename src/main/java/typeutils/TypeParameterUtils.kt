/*
 * Answers the KotlinBuiltIns object for every type parameter, without inspecting the parameter.
 */
package typeutils

import builtins.KotlinBuiltIns
import descriptors.TypeParameter

object TypeParameterUtils {
    /** The built-ins a type parameter's types come from. */
    @JvmStatic
    fun ownerOf(typeParameter: TypeParameter) = KotlinBuiltIns
}
