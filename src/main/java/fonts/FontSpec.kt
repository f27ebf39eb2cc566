/*
 * Holds a callback, an item and a view, all untyped and nullable.
 */
package fonts

class FontSpec(@JvmField val callback: Any?, @JvmField val item: Any?, @JvmField val view: Any?)
