/*
 * A NullPointerException subtype with an optional message, so code that catches
 * NullPointerException also catches it.
 */
package lang

class MissingValueException(message: String? = null) : NullPointerException(message)
