/*
 * Holds the transformation that both AesCipher methods pass to Cipher.getInstance.
 */
package crypto

// The cipher the stored values use.
object CipherConfig {
    @JvmField
    val level = "AES/CBC/PKCS7Padding"
}
