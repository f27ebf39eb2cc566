package r6

/** Told of fetched data (j) or of the failure (c). */
interface d_2 {
    fun j(data: Any?)
    fun c(exception: Exception)
}
