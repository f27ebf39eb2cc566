/*
 * Cancellable is another name for ResourceHandle, and the two types are interchangeable.
 */
package disposables

typealias Cancellable = ResourceHandle
