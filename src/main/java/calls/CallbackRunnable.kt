/*
 * Delivers a result to its callback when posted: kind 28 passes a typeface on, and any other kind
 * unpacks an ActionHolder into the call and its Callback, then reports a failure or a response.
 */
package calls

import android.graphics.Typeface
import app.shared.ActionHolder
import androidx.core.provider.FontsContractCompat.FontRequestCallback
import java.io.IOException

/**
 * Posted task chosen by [kind]: 28 hands a retrieved typeface to its font callback; 25 and 26 hand a
 * call's response or failure to the callback of an ActionHolder, on the callback executor.
 */
class CallbackRunnable : Runnable {
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val value: Any?

    constructor(callback: Any, flag: Boolean, value: Any?, kind: Int) {
        this.kind = kind
        this.target = callback
        this.value = value
    }

    constructor(kind: Int, outer: Any, arg: Any?) {
        this.kind = kind
        this.target = outer
        this.value = arg
    }

    override fun run() {
        if (kind == 28) {
            (target as FontRequestCallback).onTypefaceRetrieved(value as Typeface)
            return
        }
        // The holder's secondary must be the ExecutorCallbackCall and its primary the Callback, or
        // the casts fail.
        val holder = target as ActionHolder
        val call = holder.secondary as ExecutorCallbackCall
        val callback = holder.primary as Callback
        // A call cancelled meanwhile reports a failure instead of its response.
        if (kind == 26) {
            // Kind 26 reports its failure even if the call was cancelled.
            callback.onFailure(call, value as Throwable)
        } else if (call.canceled) {
            callback.onFailure(call, IOException("Canceled"))
        } else {
            // Every kind other than 26 and 28 arrives here, 25 included, and value must then be a
            // Response.
            callback.onResponse(call, value as Response)
        }
    }
}
