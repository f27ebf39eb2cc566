/*
 * A work spec id with a generation that defaults to 0; equality compares both fields.
 */
package app.shared

data class WorkId(val workSpecId: String, val generation: Int = 0)
