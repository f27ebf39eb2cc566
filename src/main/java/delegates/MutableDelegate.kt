/*
 * Shorthand for an untyped ReadWriteProperty, usable with Kotlin's by delegation.
 */
package delegates

typealias MutableDelegate = kotlin.properties.ReadWriteProperty<Any?, Any?>
