/*
 * Copies a source's method codes into a list that callers cannot modify and that later changes to
 * the source do not reach.
 */
package wrapping

import java.util.Collections

/** The methods a server supports, as method codes. */
class WrappedSource(@JvmField val methods: List<Int>)

object Wrappers {
    @JvmStatic
    fun wrap(source: WrappedSource): List<Int> = Collections.unmodifiableList(ArrayList(source.methods))
}
