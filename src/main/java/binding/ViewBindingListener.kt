/*
 * toJsonValue returns a non-null value, and accepts answers for any non-null value.
 */
package binding

// The JSON type of a value.
interface ViewBindingListener {
    fun toJsonValue(): Any
    fun accepts(value: Any): Boolean
}
