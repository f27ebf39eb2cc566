/*
 * Alias giving async.Resumable a name in this package.
 */
package app.coroutines

typealias ResumableTask = async.Resumable
