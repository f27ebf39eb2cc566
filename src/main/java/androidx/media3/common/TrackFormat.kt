/*
 * Mutable track format. Strings start null, the initialization data starts empty, and the
 * accessibility channel defaults to -1.
 */
package androidx.media3.common

/** Media format of a track. */
class TrackFormat {
    @JvmField var id: String? = null
    @JvmField var language: String? = null
    @JvmField var selectionFlags: Int = 0
    @JvmField var sampleMimeType: String? = null
    @JvmField var initializationData: List<ByteArray> = emptyList()
    @JvmField var accessibilityChannel: Int = -1
}
