/*
 * A one-method encryption hook that turns plain text into the form that gets stored.
 */
package security

/** Encrypts a value before it is stored in the settings. */
fun interface TextCipher {
    fun encrypt(plain: String): String
}
