/*
 * A data class around a simple name string, so two instances are equal when their text is.
 */
package names

data class SimpleName(val name: String) {
    fun asString(): String = name
}
