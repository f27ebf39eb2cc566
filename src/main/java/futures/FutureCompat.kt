/*
 * Completes a future with a value or an exception, and the two failure helpers behave identically.
 * Each returns true only when this call is the one that completed the future.
 */
package futures

import http.CallFuture

object FutureCompat {
    @JvmStatic fun completeWithValue(f: CallFuture, value: Any?) = f.complete(value)
    @JvmStatic fun completeWithFailure(f: CallFuture, e: Throwable) = f.completeExceptionally(e)
    @JvmStatic fun completeWithError(f: CallFuture, e: Throwable) = f.completeExceptionally(e)
}
