/*
 * The factory fixes one track type. For each configuration it builds a decoder with createDecoder
 * and wraps it in an AsyncCodecAdapter that carries that type.
 */
package asynccodec

import android.media.MediaCodec
import codec.CodecAdapter
import codec.CodecConfiguration
import codec.createDecoder

/** A codec driven by callbacks on its own thread. */
class AsyncCodecAdapter(override val codec: MediaCodec, @JvmField val trackType: Int) : CodecAdapter

class AsyncCodecAdapterFactory(private val trackType: Int) {
    fun createAdapter(configuration: CodecConfiguration): CodecAdapter = AsyncCodecAdapter(createDecoder(configuration), trackType)
}
