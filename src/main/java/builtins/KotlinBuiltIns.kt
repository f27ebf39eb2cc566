/*
 * The checks compare only a type constructor's name with a qualified name, and fallbackType builds
 * a Nothing type from that name.
 */
package builtins

import types.KotlinType
import types.TypeConstructor

object BuiltInNames {
    @JvmField val UNIT = "kotlin.Unit"
}

object KotlinBuiltIns {
    /**
     * Uses equals, so fqName must be a String with the same text to match. Nullability is not
     * looked at here.
     */
    @JvmStatic
    fun isOfClass(type: KotlinType, fqName: Any) = type.`constructor`.name == fqName

    @JvmStatic
    fun isNothing(type: KotlinType) = isOfClass(type, "kotlin.Nothing")

    @JvmStatic
    fun isAnyOrNullableAny(type: KotlinType) = isOfClass(type, "kotlin.Any")

    /** The type used where nothing better is known: Nothing. */
    fun fallbackType() = KotlinType(TypeConstructor("kotlin.Nothing"))
}
