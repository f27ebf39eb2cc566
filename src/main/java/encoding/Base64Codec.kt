/*
 * Encodes bytes as Base64 with NO_WRAP, so the output has no line breaks; DEFAULT is one shared
 * instance.
 */
package encoding

import android.util.Base64

class Base64Codec {
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    companion object {
        @JvmField val DEFAULT = Base64Codec()
    }
}
