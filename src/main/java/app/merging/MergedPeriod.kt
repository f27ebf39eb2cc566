/*
 * pendingCount starts at the number of child periods, and assertPrepared throws
 * IllegalStateException until it reaches zero. trackGroups starts empty and is a var so the merged
 * groups can replace it.
 */
package app.merging

import app.media.LoadableSource
import app.media.PeriodCallback
import app.media.TrackGroupSet

/** Several periods played as one; merged once each child is prepared. */
class MergedPeriod(@JvmField val periods: List<LoadableSource>, @JvmField val callback: PeriodCallback) : LoadableSource {
    @JvmField var pendingCount = periods.size
    override var trackGroups = TrackGroupSet(emptyArray())

    override fun assertPrepared() = check(pendingCount == 0)
}
