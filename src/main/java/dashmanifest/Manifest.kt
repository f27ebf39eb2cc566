/*
 * A plain model that DashSource reads. isDynamic decides whether processManifest schedules
 * reloads, and period(index) indexes the list directly, throwing when the index is out of range.
 */
package dashmanifest

import android.net.Uri

/** A DASH manifest: its periods by start, whether it is live, when it was published, where to reload it and how to sync the clock. */
class Manifest(
    @JvmField val periods: List<Period>, @JvmField val isDynamic: Boolean, @JvmField val publishTimeMs: Long,
    @JvmField val location: Uri?, @JvmField val utcTiming: UtcTiming?
) {
    fun period(index: Int) = periods[index]

    class Period(@JvmField val startMs: Long)

    class UtcTiming(@JvmField val scheme: String, @JvmField val value: String)
}
