/*
 * Wraps one untyped, nullable value.
 */
package fontspec

class FontSpec(@JvmField val value: Any?)
