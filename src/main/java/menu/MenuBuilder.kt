/*
 * Another name for appcompat's MenuBuilder, usable from this package.
 */
package menu

typealias MenuBuilder = androidx.appcompat.view.menu.MenuBuilder
