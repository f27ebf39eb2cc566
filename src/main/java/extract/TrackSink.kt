/*
 * Where an extractor sends tracks: openTrack returns a TrackWriter, and setPositionMap accepts a
 * PositionMap or null.
 */
package extract

/** Receives one track's samples. */
interface TrackWriter

/** Maps times to positions for seeking. */
interface PositionMap

/** Where an extractor puts the tracks it finds. */
interface TrackSink {
    fun openTrack(i1: Int, i2: Int): TrackWriter
    fun setPositionMap(b0: PositionMap?)
    fun finishTracks()
}
