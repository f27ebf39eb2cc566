package androidx.media3.common

/** Media format: a id, d language, e selection flags, m sample MIME type, p initialization data, F accessibility channel. */
class TrackFormat {
    @JvmField var a: String? = null
    @JvmField var d: String? = null
    @JvmField var e: Int = 0
    @JvmField var m: String? = null
    @JvmField var p: List<ByteArray> = emptyList()
    @JvmField var F: Int = -1
}
