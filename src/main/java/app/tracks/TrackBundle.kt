package app.tracks

/** One group of tracks of the same content. */
class TrackBundle(@JvmField val id: String, @JvmField val formats: List<Any>)
