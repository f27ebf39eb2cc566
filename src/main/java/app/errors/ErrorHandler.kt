/*
 * Single-method callback for a StoreError, usable as a lambda.
 */
package app.errors

import app.store.StoreError

fun interface ErrorHandler {
    fun onError(error: StoreError)
}
