/*
 * Declares reply types: a result that pairs the raw status with a body, a callback for failure or
 * response, and a body converter. CallFuture names a CompletableFuture of any value.
 */
package http

typealias CallFuture = java.util.concurrent.CompletableFuture<Any?>

/** A reply: raw holds its status. */
class HttpResult(@JvmField val raw: rest.ApiResponse, @JvmField val body: Any?)

interface ResponseCallback {
    fun onFailure(call: HttpCall, error: Throwable)
    fun onResponse(call: HttpCall, response: HttpResult)
}

fun interface BodyConverter<F, T> {
    fun convert(value: F): T
}
