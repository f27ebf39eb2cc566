/*
 * Holds a streaming period's mutable state: transport choice, preparation flags, buffered
 * position, errors, its track loaders and its own RtspConnection. retryWithTcp switches transport
 * by setting usingTcp, marking every loader canceled and putting the client in state 0.
 * PeriodRunnable of kind 1 then completes preparation only while no loader is canceled.
 */
package rtsp

import android.net.Uri
import android.os.Handler
import loading.Loadable
import playback.SessionPlaybackException
import java.io.IOException

/** A streaming session's media period: its track loaders and its error state. */
class RtspPeriod(@JvmField val handler: Handler) {
    @JvmField var usingTcp = false
    @JvmField var prepared = false
    @JvmField var portBindingRetryCount = 0
    @JvmField var bufferedPositionUs = 0L
    @JvmField var playbackException: Any? = null
    @JvmField var preparationError: IOException? = null
    @JvmField val loaderWrappers = ArrayList<LoaderWrapper>()
    @JvmField val client = RtspConnection()

    companion object {
        /** Stops the UDP loads and starts over with the client state reset, now over TCP. */
        @JvmStatic
        fun retryWithTcp(period: RtspPeriod) {
            period.usingTcp = true
            // cancelLoad only sets canceled, and that flag is what PeriodRunnable checks.
            period.loaderWrappers.forEach { it.cancelLoad() }
            period.client.state = 0
        }
    }
}

class RtspTrack(@JvmField val uri: Uri)

class RtpDataLoadable(@JvmField val track: RtspTrack) : Loadable

class LoadInfo(@JvmField val loadable: RtpDataLoadable)

class LoaderWrapper(@JvmField val loadInfo: LoadInfo) {
    @JvmField var canceled = false

    fun cancelLoad() {
        canceled = true
    }
}

/** Kind 1 finishes preparing once every track loader is still running. */
class PeriodRunnable(private val period: RtspPeriod, private val kind: Int) : Runnable {
    override fun run() {
        // Once prepared is true it is never cleared here; after retryWithTcp has canceled loaders,
        // this leaves prepared false.
        if (kind == 1 && !period.prepared) period.prepared = period.loaderWrappers.none { it.canceled }
    }
}

/** The server can't stream over UDP. */
class TransportException(message: String, cause: Throwable?) : SessionPlaybackException(message, cause)
