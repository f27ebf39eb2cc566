/*
 * Both status flags start false and are public mutable fields, so callers set them directly.
 */
package androidx.media3.decoder.ffmpeg

import audio.AudioEventDispatcher

/** Decoder audio renderer: eventDispatcher sends its events; ended and ready are set as its audio sink reports them. */
class DecoderAudioRenderer(@JvmField val eventDispatcher: AudioEventDispatcher) {
    @JvmField var ended = false
    @JvmField var ready = false
}
