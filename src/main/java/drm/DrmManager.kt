/*
 * Asks whether a DRM scheme is supported; UNSUPPORTED answers false for every scheme, including
 * null.
 */
package drm

/** Gives DRM sessions for protected media; UNSUPPORTED plays only clear content. */
interface DrmManager {
    fun supports(schemeType: String?): Boolean

    companion object {
        @JvmField val UNSUPPORTED = object : DrmManager {
            override fun supports(schemeType: String?) = false
        }
    }
}
