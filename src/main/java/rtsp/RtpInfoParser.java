/*
 * Splits an RTP-Info header at commas into one entry per stream, and each entry at semicolons into
 * key=value fields, keeping url, seq and rtptime and skipping other keys. A malformed number or an
 * incomplete entry fails the whole header with DataParseException, so no partial list is returned.
 */
package rtsp;

import android.net.Uri;

import collect.ArrayReadOnlyList;
import collect.ReadOnlyListBuilder;
import common.Triple;
import parsing.DataParseException;

/** Reads an RTP-Info header (RFC 2326 12.33) into one Triple a stream: seq (-1 if absent), track URI, rtptime (or null). */
public final class RtpInfoParser {

    public static ArrayReadOnlyList<Triple> parse(Uri sessionUri, String header) throws DataParseException {
        ReadOnlyListBuilder<Triple> timings = new ReadOnlyListBuilder<>();
        for (String stream : header.split(",")) {
            Uri uri = null;
            int sequence = -1;
            Long rtpTime = null;
            try {
                for (String field : stream.trim().split(";")) {
                    int equals = field.indexOf('=');
                    String value = field.substring(equals + 1).trim();
                    // Only the first "=" splits, so "url=trackID=1" gives key "url" and value
                    // "trackID=1"; a field without "=" gets an empty key, matches no case and is
                    // skipped.
                    switch (field.substring(0, Math.max(equals, 0)).trim()) {
                        case "url": uri = resolve(sessionUri, value); break;
                        case "seq": sequence = Integer.parseInt(value); break;
                        case "rtptime": rtpTime = Long.parseLong(value); break;
                    }
                }
            } catch (NumberFormatException e) {
                throw DataParseException.create("Malformed RTP-Info: " + stream, e);
            }
            // An entry needs a url and at least one of seq or rtptime: "url=trackID=1;seq=5"
            // passes with rtptime null, while "url=trackID=1" alone throws.
            if (uri == null || (sequence < 0 && rtpTime == null)) {
                throw DataParseException.create("Incomplete RTP-Info: " + stream, null);
            }
            timings.add(new Triple(sequence, uri, rtpTime));
        }
        return timings.build();
    }

    /** An absolute URI as given; a relative one below the session URI. */
    public static Uri resolve(Uri base, String reference) {
        if (reference.contains("://")) return Uri.parse(reference);
        if (reference.equals("*")) return base;
        String prefix = base.toString();
        return Uri.parse(prefix.endsWith("/") ? prefix + reference : prefix + "/" + reference);
    }
}
