/*
 * Wraps javax.crypto around the transformation in CipherConfig.level. encrypt lets the cipher pick
 * a fresh IV on every call and stores it in front of the ciphertext, so the same input gives a
 * different output each time. decrypt treats the first cipher block size of bytes as that IV and
 * decrypts the rest. Both throw IllegalStateException when the key is null.
 */
package crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

// Encrypts stored values with the app's key: Base64 of the IV and the ciphertext.
class AesCipher {
    fun encrypt(s: String, key: SecretKey?): String {
        val cipher = Cipher.getInstance(CipherConfig.level)
        cipher.init(Cipher.ENCRYPT_MODE, key ?: throw IllegalStateException("No key"))
        // toByteArray here and String() in decrypt both use the platform default charset.
        return Base64.encodeToString(cipher.iv + cipher.doFinal(s.toByteArray()), Base64.NO_WRAP)
    }

    // Reads back what encrypt wrote: the IV is the first block.
    fun decrypt(s: String, key: SecretKey?): String {
        val bytes = Base64.decode(s, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(CipherConfig.level)
        cipher.init(Cipher.DECRYPT_MODE, key ?: throw IllegalStateException("No key"), IvParameterSpec(bytes, 0, cipher.blockSize))
        // The offset and length skip the IV; input shorter than one block gives a negative length,
        // and doFinal throws.
        return String(cipher.doFinal(bytes, cipher.blockSize, bytes.size - cipher.blockSize))
    }
}
