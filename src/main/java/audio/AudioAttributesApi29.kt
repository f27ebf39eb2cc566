/*
 * Forwards the capture policy to the builder; the platform method exists from API 29.
 */
package audio

import android.media.AudioAttributes

object AudioAttributesApi29 {
    @JvmStatic
    fun setAllowedCapturePolicy(builder: AudioAttributes.Builder, policy: Int) {
        builder.setAllowedCapturePolicy(policy)
    }
}
