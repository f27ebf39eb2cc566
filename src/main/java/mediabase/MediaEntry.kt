/*
 * Wraps a media item, and defines an IOException subtype for media parse failures with an optional
 * cause.
 */
package mediabase

import java.io.IOException

/** A media item; playback holds its local configuration (uri and type) once set. */
class MediaEntry(@JvmField val playback: Any?)

open class MediaParseException(message: String?, cause: Throwable? = null) : IOException(message, cause)
