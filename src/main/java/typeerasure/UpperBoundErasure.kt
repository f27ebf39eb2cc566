/*
 * Erases one type parameter by substituting its upper bounds with an empty substitutor and keeping
 * the first result. If there are no bounds, or the parameter is already being erased, it yields
 * the holder's default type.
 */
package typeerasure

import app.shared.ActionHolder

/**
 * Function chosen by [kind]; 4 erases a type parameter to its first upper bound, with the
 * parameter marked visited so bounds that refer back to it end at the default type.
 */
class UpperBoundErasure(@JvmField val outer: Any, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(key: Any?): Any? {
        val eraser = outer as ActionHolder
        val data = key as ErasureKey
        val visited = data.typeAttr.e
        if (visited != null && data.typeParameter in visited) return eraser.getDefaultType(data.typeAttr)
        // The parameter joins the visited set before its bounds are erased, so a bound that refers
        // back to it stops at the check above.
        val attr = ErasureAttributes(visited.orEmpty() + data.typeParameter, data.typeAttr.f)
        return eraser.substituteTypes(TypeSubstitutor(emptyMap()), data.typeParameter.upperBounds, attr).firstOrNull() as KotlinType?
            ?: eraser.getDefaultType(data.typeAttr)
    }
}
