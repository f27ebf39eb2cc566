package k6

import androidx.work.impl.utils.futures.AbstractFuture

/** A future completed by hand: i sets its value, j its failure. */
class j : AbstractFuture<Any?>() {
    fun i(value: Any?): Boolean = set(value)

    fun j(t: Throwable): Boolean = setException(t)
}
