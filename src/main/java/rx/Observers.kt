/*
 * Callbacks for a source that ends in one value or an error; MaybeObserver adds completion without
 * a value.
 */
package rx

/** Observer of a single value. */
interface SingleObserver {
    fun onSubscribe(d: disposables.ResourceHandle)
    fun onSuccess(value: Any?)
    fun onError(error: Throwable)
}

/** Observer of at most one value. */
interface MaybeObserver : SingleObserver {
    fun onComplete()
}
