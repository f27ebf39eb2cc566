/*
 * Lets this package name androidx's WindowInsetsCompat without importing it.
 */
package viewcompat

typealias WindowInsetsCompat = androidx.core.view.WindowInsetsCompat
