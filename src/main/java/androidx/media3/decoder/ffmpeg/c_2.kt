package androidx.media3.decoder.ffmpeg

import audio.AudioEventDispatcher

/** Decoder audio renderer: t sends its events; K marks the stream ended, Q ready to play. */
class c_2(@JvmField val t: AudioEventDispatcher) {
    @JvmField var K = false
    @JvmField var Q = false
}
