/*
 * Wraps a name string; toString and asString both return it unchanged.
 */
package naming

class Identifier(private val name: String) {
    fun asString() = name
    override fun toString() = name
}
