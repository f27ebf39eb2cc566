/*
 * Two callback shapes: ApiCallback receives the call along with its outcome, while ApiCallHandler
 * receives only the outcome. Either argument may be null.
 */
package app.network

typealias ApiCall = rest.HttpServiceCall
typealias ApiResponse = rest.ApiResponse

interface ApiCallback {
    fun onFailure(call: ApiCall?, e: Throwable?)
    fun onResponse(call: ApiCall?, response: ApiResponse?)
}

/** Receives a call's outcome once it is known. */
interface ApiCallHandler {
    fun onFailure(e: Throwable?)
    fun onResponse(response: ApiResponse?)
}
