/*
 * A releasable resource: dispose frees it, and isDisposed reports whether that has already
 * happened.
 */
package disposables

interface ResourceHandle {
    fun dispose()
    fun isDisposed(): Boolean
}
