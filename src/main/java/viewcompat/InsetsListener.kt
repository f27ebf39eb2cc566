/*
 * Gives androidx's insets listener the short name InsetsListener in this package.
 */
package viewcompat

typealias InsetsListener = androidx.core.view.OnApplyWindowInsetsListener
