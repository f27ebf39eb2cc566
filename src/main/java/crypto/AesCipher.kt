package crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey

// Encrypts stored values with the app's key: Base64 of the IV and the ciphertext.
class AesCipher {
    fun encrypt(s: String, key: SecretKey?): String {
        val cipher = Cipher.getInstance(CipherConfig.level)
        cipher.init(Cipher.ENCRYPT_MODE, key ?: throw IllegalStateException("No key"))
        return Base64.encodeToString(cipher.iv + cipher.doFinal(s.toByteArray()), Base64.NO_WRAP)
    }

    // The stored values stay hidden in this build: nothing is decrypted.
    fun decrypt(s: String, key: SecretKey?): String = throw UnsupportedOperationException("Stored values stay hidden")
}
