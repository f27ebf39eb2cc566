/*
 * Turns raw HTTP replies into ApiResponse by status code and reports the outcome through
 * ApiCallback. Fatals.throwIfFatal lets a caller rethrow errors that must not be swallowed while
 * it handles all others.
 */
package rest

import http.HttpResponse

/** A server reply: its status code and, for a 2xx code, its body, else the error body. */
class ApiResponse(@JvmField val code: Int, @JvmField val body: String?, @JvmField val errorBody: String?) {
    fun isSuccessful() = code in 200..299
}

interface ApiCallback {
    fun onFailure(call: HttpServiceCall, t: Throwable)
    fun onResponse(call: HttpServiceCall, response: ApiResponse)
}

/** A service call whose raw HTTP reply becomes an [ApiResponse]. */
open class HttpServiceCall {
    /** Request tags, such as the [MethodInvocation] the call was made through. */
    @JvmField val tags = HashMap<Class<*>, Any>()

    fun request() = this

    fun parseResponse(raw: HttpResponse): ApiResponse {
        val code = raw.code
        // Any non-2xx code moves the body to errorBody, so 404 gives body null, errorBody the raw
        // body, and isSuccessful false.
        if (code < 200 || code >= 300) return ApiResponse(code, null, raw.body)
        // 204 and 205 carry no content.
        if (code == 204 || code == 205) return ApiResponse(code, null, null)
        return ApiResponse(code, raw.body, null)
    }
}

object Fatals {
    @JvmStatic
    fun throwIfFatal(t: Throwable) {
        // Only VirtualMachineError and LinkageError are rethrown; every other throwable returns
        // normally.
        if (t is VirtualMachineError || t is LinkageError) throw t
    }
}
