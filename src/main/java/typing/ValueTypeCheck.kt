/*
 * Contract pairing a type test for values with a default value.
 */
package typing

interface ValueTypeCheck {
    fun defaultValue(): Any?
    fun matches(value: Any): Boolean
}
