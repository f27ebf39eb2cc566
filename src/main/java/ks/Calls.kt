package ks

import java.util.concurrent.Executor

/** A service call. */
interface c_2

/** A service response: its status code and body. */
class n0_2(@JvmField val code: Int, @JvmField val body: Any?)

/** Callback of a service call: z gets the response, i the failure. */
interface f_2 {
    fun z(call: c_2, response: n0_2)
    fun i(call: c_2, t: Throwable)
}

/** A call whose callbacks run on [b]. */
class k_2(@JvmField val b: Executor) : c_2 {
    @JvmField
    var canceled = false
}
