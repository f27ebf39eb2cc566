/*
 * Carries the reflected service method of a call, and a single-method converter for bodies.
 */
package rest

import java.lang.reflect.Method

/** The service method a call was made through, kept in its request's tags. */
class MethodInvocation(@JvmField val method: Method)

fun interface BodyConverter {
    fun convert(value: Any?): Any?
}
