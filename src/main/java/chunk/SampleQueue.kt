package chunk

import extractor.TrackOutput

/** Sample queue of one track of a chunk. */
class SampleQueue(@JvmField val type: Int) : TrackOutput
