/*
 * The sink reports events through AudioSinkListener, and the renderer's listener implements
 * AudioRendererEvents, whose methods do nothing by default. An AudioEventTask packs one event and
 * its arguments into a Runnable, so the event can be posted to a thread and delivered when run.
 * The renderer and SleepState keep public flags that other code sets.
 */
package audio

import engine.RendererBase

/** The format an audio track was set up with. */
class TrackConfig(@JvmField val encoding: Int, @JvmField val sampleRate: Int, @JvmField val channelConfig: Int)

/**
 * Every method is abstract, so an implementer must handle all sink events, including offload
 * buffer and capability changes.
 */
interface AudioSinkListener {
    fun onUnderrun(bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long)
    fun onAudioCapabilitiesChanged()
    fun onPositionDiscontinuity()
    fun onOffloadBufferEmptying()
    fun onOffloadBufferFull()
    fun onSilenceSkipped()
    fun onAudioTrackInitialized(config: TrackConfig)
    fun onAudioTrackReleased(config: TrackConfig)
    fun onAudioSinkError(e: Exception)
    fun onSkipSilenceEnabledChanged(enabled: Boolean)
    fun onPositionAdvancing(playoutStartSystemTimeMs: Long)
}

/** Audio events as the renderer's listener hears them. */
interface AudioRendererEvents {
    /**
     * The empty defaults let a listener override only the events it cares about.
     */
    fun onUnderrun(bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {}
    fun onTrackInitialized(config: TrackConfig) {}
    fun onTrackReleased(config: TrackConfig) {}
    fun onSinkError(e: Exception) {}
    fun onSkipSilenceEnabledChanged(enabled: Boolean) {}
    fun onPositionAdvancing(playoutStartSystemTimeMs: Long) {}
}

/** Hands audio events to the listener on the handler's thread. */
class AudioEventDispatcher(@JvmField val handler: android.os.Handler?, @JvmField val listener: AudioRendererEvents?) {
    /**
     * Calls the listener immediately on the calling thread, and does nothing when the listener is
     * null.
     */
    fun skipSilenceEnabledChanged(enabled: Boolean) {
        listener?.onSkipSilenceEnabledChanged(enabled)
    }
}

/**
 * onWakeup runs the stored Runnable on the calling thread.
 */
class WakeupListener(@JvmField val player: SleepState, private val wakeup: Runnable) {
    fun onWakeup() = wakeup.run()
}

class SleepState {
    @JvmField var rendererSleepRequested = false
}

class CodecAudioRenderer(@JvmField val eventDispatcher: AudioEventDispatcher) : RendererBase() {
    @JvmField var allowPositionDiscontinuity = false
    @JvmField var hasPendingSkippedSilence = false
    @JvmField var wakeupListener: WakeupListener? = null
}

/** One audio event, delivered to the dispatcher's listener when run. */
class AudioEventTask private constructor(private val d: AudioEventDispatcher, private val kind: Int, private val arg: Any?,
                                         private val a: Int = 0, private val b: Long = 0, private val c: Long = 0) : Runnable {
    /**
     * The underrun constructor fixes kind 0 and the playout constructor fixes kind 3, with the
     * time in b. The config and exception constructors take kind from the caller, so a config
     * needs 1 or 2 and an exception needs a kind outside 0 to 3. For example, AudioEventTask(d,
     * 1234L) calls onPositionAdvancing(1234).
     */
    constructor(d: AudioEventDispatcher, bufferSize: Int, bufferSizeMs: Long, elapsedMs: Long) :
        this(d, 0, null, bufferSize, bufferSizeMs, elapsedMs)
    constructor(d: AudioEventDispatcher, config: TrackConfig, kind: Int) : this(d, kind, config)
    constructor(d: AudioEventDispatcher, e: Exception, kind: Int) : this(d, kind, e)
    constructor(d: AudioEventDispatcher, playoutStartSystemTimeMs: Long) : this(d, 3, null, 0, playoutStartSystemTimeMs)

    /**
     * The listener is read when the task runs, not when it is built, so an event whose dispatcher
     * has no listener by then is dropped.
     */
    override fun run() {
        val l = d.listener ?: return
        when (kind) {
            0 -> l.onUnderrun(a, b, c)
            1 -> l.onTrackReleased(arg as TrackConfig)
            2 -> l.onTrackInitialized(arg as TrackConfig)
            3 -> l.onPositionAdvancing(b)
            else -> l.onSinkError(arg as Exception)
        }
    }
}
