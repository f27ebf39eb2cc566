/*
 * Receives a subscription's handle and its end, either an error or completion, with no value.
 */
package observers

import disposables.ResourceHandle

interface CompletionObserver {
    fun onSubscribe(handle: ResourceHandle)
    fun onError(error: Throwable)
    fun onComplete()
}
