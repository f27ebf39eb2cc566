/*
 * Named values of fixed types behind one abstract getValue that returns Any, so callers read every
 * kind the same way and cast by subclass. ColorSetting prints its Int as eight upper-case hex
 * digits, so -16777216 gives "#FF000000".
 */
package app.settings

/** A stored value under a name. */
abstract class Setting(private val name: String) {
    fun getName() = name
    abstract fun getValue(): Any
}

class StringSetting(name: String, private val value: String) : Setting(name) { override fun getValue() = value }
/**
 * The whole-number setting holds a Long, so values beyond the Int range fit.
 */
class IntegerSetting(name: String, private val value: Long) : Setting(name) { override fun getValue() = value }
class BooleanSetting(name: String, private val value: Boolean) : Setting(name) { override fun getValue() = value }
class NumberSetting(name: String, private val value: Double) : Setting(name) { override fun getValue() = value }
// Stored as "#AARRGGBB", the form the colour parser reads back.
class ColorSetting(name: String, private val value: Int) : Setting(name) { override fun getValue() = "#%08X".format(value) }
class UrlSetting(name: String, private val value: String) : Setting(name) { override fun getValue() = value }
