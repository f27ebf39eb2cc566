/*
 * Allocates its MediaCodec.CryptoInfo once, when the holder is constructed.
 */
package decoder

import android.media.MediaCodec

/** Encryption data of a sample, kept in the platform's form for the codec. */
class CryptoData {
    @JvmField val frameworkCryptoInfo = MediaCodec.CryptoInfo()
}
