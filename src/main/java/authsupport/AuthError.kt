/*
 * An exception that carries only a message, with no cause or extra fields.
 */
package authsupport

class AuthError(message: String) : Exception(message)
