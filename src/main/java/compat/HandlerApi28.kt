/*
 * Builds an asynchronous Handler, whose messages skip synchronization barriers; this needs API 28.
 */
package compat

import android.os.Handler
import android.os.Looper

object HandlerApi28 {
    @JvmStatic
    fun createAsync(looper: Looper): Handler = Handler.createAsync(looper)
}
