package wiring

import androidx.media3.exoplayer.upstream.ParsingLoadable
import dash.IsoTimeParser

/** Kind 3: reads the xs:dateTime an http-xsdate UTC timing url answers with. */
class XsDateParser(@JvmField val kind: Int) : ParsingLoadable.Parser<Long> by IsoTimeParser()
