/*
 * Wraps the multimap a DispatchAdapter built as a read-only header set. Lookups go through
 * canonicalName, so get("cseq") and get("CSeq") read the same entry, but only because the builder
 * stored the name in its canonical form too.
 */
package rtsp

import app.actions.DispatchAdapter
import collect.ReadOnlyMultimap
import multimaps.MultimapBuilder

/** RTSP message headers, built by a kind 15 DispatchAdapter; names are kept in standard form. */
class RtspHeaderSet(builder: DispatchAdapter) {
    /**
     * The builder's target must be a MultimapBuilder, otherwise this cast throws
     * ClassCastException.
     */
    @JvmField val values = ReadOnlyMultimap((builder.target as MultimapBuilder).map)

    /** The last value of a header, whatever case its name was given in. */
    fun get(name: String): String? = values.get(canonicalName(name)).lastOrNull() as String?

    fun asMultimap() = values

    companion object {
        private val NAMES = listOf(
            "Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control", "Connection",
            "Content-Base", "Content-Encoding", "Content-Language", "Content-Length", "Content-Location",
            "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate", "Proxy-Require",
            "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed", "Supported",
            "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate",
        )

        @JvmStatic
        fun canonicalName(name: String) = NAMES.firstOrNull { it.equals(name, ignoreCase = true) } ?: name
    }
}
