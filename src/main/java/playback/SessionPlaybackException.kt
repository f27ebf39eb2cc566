package playback

import java.io.IOException

/** Playback of a streaming session failed. */
open class SessionPlaybackException(message: String, cause: Throwable?) : IOException(message, cause)
