/*
 * Insets here is another name for the AndroidX Insets class.
 */
package graphics

typealias Insets = androidx.core.graphics.Insets
