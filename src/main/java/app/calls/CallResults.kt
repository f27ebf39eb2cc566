/*
 * Static entry points, callable from Java, that forward a failure or a response unchanged to an
 * ApiCallHandler.
 */
package app.calls

import app.network.ApiCallHandler
import app.network.ApiResponse

object CallResults {
    @JvmStatic
    fun deliverFailure(handler: ApiCallHandler, e: Throwable?) = handler.onFailure(e)

    @JvmStatic
    fun deliverResponse(handler: ApiCallHandler, response: ApiResponse?) = handler.onResponse(response)
}
