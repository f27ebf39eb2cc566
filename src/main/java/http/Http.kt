/*
 * Declares a call, a response with a status code and an optional body, and a callback for the
 * call.
 */
package http

import java.io.IOException

interface HttpCall

class HttpResponse(@JvmField val code: Int, @JvmField val body: String?)

interface HttpCallback {
    fun onFailure(call: HttpCall, e: IOException)
    fun onResponse(call: HttpCall, response: HttpResponse)
}
