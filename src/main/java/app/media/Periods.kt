/*
 * TrackGroupSet exposes a fixed array, whose entries may be null, through count and get; get
 * throws for an index outside it. PeriodCallback's onPrepared does nothing unless overridden.
 */
package app.media

import app.tracks.TrackBundle

class TrackGroupSet(private val groups: Array<TrackBundle?>) {
    val count get() = groups.size
    fun get(index: Int) = groups[index]
}

/** A media period that loads and then reports its track groups. */
interface LoadableSource {
    val trackGroups: TrackGroupSet
    fun assertPrepared()
}

interface PeriodCallback {
    fun onPrepared(source: LoadableSource) {}
    fun detachListener(source: LoadableSource)
}
