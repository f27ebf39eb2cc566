/*
 * Forwards the spatialization behavior to the builder; the platform method exists from API 32.
 */
package audio

import android.media.AudioAttributes

object AudioAttributesApi32 {
    @JvmStatic
    fun setSpatializationBehavior(builder: AudioAttributes.Builder, behavior: Int) {
        builder.setSpatializationBehavior(behavior)
    }
}
