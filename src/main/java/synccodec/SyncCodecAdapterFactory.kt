/*
 * Every createAdapter call builds a fresh decoder from the configuration through createDecoder and
 * wraps it, so adapters never share a codec.
 */
package synccodec

import android.media.MediaCodec
import codec.CodecAdapter
import codec.CodecConfiguration
import codec.createDecoder

/** A codec polled from the playback thread. */
class SyncCodecAdapter(override val codec: MediaCodec) : CodecAdapter

class SyncCodecAdapterFactory(@JvmField val kind: Int) {
    fun createAdapter(configuration: CodecConfiguration): CodecAdapter = SyncCodecAdapter(createDecoder(configuration))
}
