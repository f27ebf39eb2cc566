/*
 * A single callback for a change in capabilities, usable as a lambda.
 */
package tracks

fun interface CapabilitiesListener {
    fun onCapabilitiesChanged()
}
