/*
 * Observers of a single value or error; the maybe form adds completion without a value.
 */
package reactive

import disposables.ResourceHandle

interface SingleResultObserver {
    fun onSubscribe(handle: ResourceHandle)
    fun onSuccess(value: Any?)
    fun onError(error: Throwable)
}

interface MaybeResultObserver : SingleResultObserver {
    fun onComplete()
}
