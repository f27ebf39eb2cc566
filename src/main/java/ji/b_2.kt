package ji

import app.shared.ActionHolder
import io.a_2
import jp.n0_2
import jp.v0_2
import jp.v_2

/**
 * Function chosen by [kind]; 4 erases a type parameter to its first upper bound, with the
 * parameter marked visited so bounds that refer back to it end at the default type.
 */
class b_2(@JvmField val outer: Any, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(key: Any?): Any? {
        val eraser = outer as ActionHolder
        val data = key as n0_2
        val visited = data.b.e
        if (visited != null && data.a in visited) return eraser.getDefaultType(data.b)
        val attr = a_2(visited.orEmpty() + data.a, data.b.f)
        return eraser.substituteTypes(v0_2(emptyMap()), data.a.upperBounds, attr).firstOrNull() as v_2?
            ?: eraser.getDefaultType(data.b)
    }
}
