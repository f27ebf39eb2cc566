/*
 * Named font weights with their numbers, from LIGHT at 300 to BOLD at 700.
 */
package fonts

enum class FontWeight(@JvmField val weight: Int) { LIGHT(300), REGULAR(400), MEDIUM(500), BOLD(700) }
