/*
 * ConsentReader is another name for ConsentBits; a condition only answers isMet.
 */
package consent

typealias ConsentReader = ConsentBits

interface ConsentCondition {
    fun isMet(): Boolean
}
