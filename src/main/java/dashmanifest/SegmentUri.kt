package dashmanifest

/** A segment's location: a byte range of a url (length -1 for the rest). */
class SegmentUri(@JvmField val url: String, @JvmField val start: Long, @JvmField val length: Long)
