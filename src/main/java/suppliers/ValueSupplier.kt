/*
 * A Kotlin supplier whose result may be null.
 */
package suppliers

interface ValueSupplier {
    fun get(): Any?
}
