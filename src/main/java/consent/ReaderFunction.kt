/*
 * Maps any non-null value to a non-null result.
 */
package consent

interface ReaderFunction {
    fun apply(o1: Any): Any
}
