/*
 * Alias exposing callbacks.IndexedAction under this package's name.
 */
package app.dialogs

typealias ErrorDialogHandler = callbacks.IndexedAction
