/*
 * Opens the store that may hold the app's key. That is either the platform AndroidKeyStore or a
 * store of the default type, kept in keys.bks under the app's files directory.
 */
package crypto

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.security.KeyStore

// The key stores the app's key may live in: the platform's, or a file-backed one on old devices.
class KeyStoreProvider(context: Context) {
    @JvmField
    val keyStoreFile = File(context.filesDir, "keys.bks")

    @JvmField
    val password: CharArray? = context.packageName.toCharArray()

    /**
     * An AndroidKeyStore must be loaded, with null, before its entries can be read.
     */
    fun androidKeyStore(): KeyStore? = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    fun legacyKeyStore(): KeyStore? = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
        // With no file yet, an empty store is set up under the same password the file would be
        // read with.
        if (keyStoreFile.exists()) FileInputStream(keyStoreFile).use { load(it, password) } else load(null, password)
    }
}
