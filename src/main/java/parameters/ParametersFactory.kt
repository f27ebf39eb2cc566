/*
 * Declares one no-argument method that returns a non-null value of any type.
 */
package parameters

interface ParametersFactory {
    fun createParameters(): Any
}
