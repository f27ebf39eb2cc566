/*
 * Wraps a MediaCodec behind an adapter made from a CodecConfiguration; createDecoder asks
 * MediaCodec for a decoder of the format's MIME type and throws IOException when there is none.
 */
package codec

import android.media.MediaCodec
import androidx.media3.common.TrackFormat

/** A media codec and how it is driven. */
interface CodecAdapter {
    val codec: MediaCodec
}

class CodecConfiguration(@JvmField val format: TrackFormat)

interface CodecAdapterFactory {
    @Throws(java.io.IOException::class)
    fun createAdapter(configuration: CodecConfiguration): CodecAdapter
}

/** Creates the decoder for the format's MIME type. */
fun createDecoder(configuration: CodecConfiguration): MediaCodec =
    MediaCodec.createDecoderByType(configuration.format.sampleMimeType ?: throw java.io.IOException("No MIME type"))
