/*
 * Callbacks for a result that may be a value, an error or completion with nothing.
 */
package reactive

import disposables.Cancellable

interface MaybeListener {
    fun onSubscribe(d: Cancellable?)
    fun onSuccess(o1: Any?)
    fun onError(e: Throwable?)
    fun onComplete()
}
