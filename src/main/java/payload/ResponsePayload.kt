/*
 * Gives the OkHttp response body type a second name; both name the same type.
 */
package payload

typealias ResponsePayload = okhttp3.ResponseBody
