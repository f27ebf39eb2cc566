/*
 * Declares how filled input buffers reach a codec, plain ones by index, size, time and flags and
 * others with their CryptoData, plus start, flush, shutdown and parameter updates.
 */
package codec

import android.os.Bundle
import decoder.CryptoData

/** Queues filled input buffers to a media codec. */
interface BufferEnqueuer {
    fun start()
    fun flush()
    fun shutdown()
    fun queueInputBuffer(index: Int, size: Int, presentationTimeUs: Long, flags: Int)
    fun queueSecureInputBuffer(index: Int, info: CryptoData, presentationTimeUs: Long, flags: Int)
    fun setParameters(bundle: Bundle?)
}
