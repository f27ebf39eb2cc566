/*
 * Lets a load report its outcome to the caller without returning a value.
 */
package dataload

/** Told of fetched data (j) or of the failure (c). */
interface DataCallback {
    fun j(data: Any?)
    fun c(exception: Exception)
}
