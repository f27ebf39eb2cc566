/*
 * Describes a service call, its response and its callback; ExecutorCallbackCall adds the executor
 * its callbacks run on and a canceled flag that CallbackRunnable reads before delivering a
 * response.
 */
package calls

import java.util.concurrent.Executor

/** A service call. */
interface Call

/** A service response: its status code and body. */
class Response(@JvmField val code: Int, @JvmField val body: Any?)

/** Callback of a service call: onResponse gets the response, onFailure the failure. */
interface Callback {
    fun onResponse(call: Call, response: Response)
    fun onFailure(call: Call, t: Throwable)
}

/** A call whose callbacks run on [callbackExecutor]. */
class ExecutorCallbackCall(@JvmField val callbackExecutor: Executor) : Call {
    @JvmField
    var canceled = false
}
