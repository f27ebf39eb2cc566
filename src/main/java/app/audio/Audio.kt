/*
 * The aliases give audio package types names in this package, and SinkListener lists what an audio
 * sink tells its renderer: track lifecycle, errors, position progress, and ended or ready state.
 */
package app.audio

typealias AudioTrackInfo = audio.TrackConfig
typealias AudioEventRunnable = audio.AudioEventTask

/** Audio sink events as a decoder renderer hears them. */
interface SinkListener {
    fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean)
    fun onTrackInitialized(trackInfo: AudioTrackInfo)
    fun onTrackReleased(trackInfo: AudioTrackInfo)
    fun onAudioSinkError(audioSinkError: Exception)
    fun onPositionAdvancing(playoutStartSystemTimeMs: Long)
    fun onPositionUpdate(channelIndex: Int, durationSinceMyTimerMs: Long, elapsedSinceFrameRenderingFinishedMs: Long)
    fun markEnded()
    fun markReady()
}
