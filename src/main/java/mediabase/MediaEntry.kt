package mediabase

/** A media item; playback holds its local configuration (uri and type) once set. */
class MediaEntry(@JvmField val playback: Any?)

typealias MediaParseException = androidx.media3.common.ParserException
