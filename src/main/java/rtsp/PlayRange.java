/*
 * Parses an RTSP Range header's npt value into start and end in milliseconds. The whole trimmed
 * header must match NPT, a start of "now" becomes 0, and a missing end becomes -1.
 */
package rtsp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import parsing.DataParseException;

/** A Range header in normal play time (RFC 2326 3.6); endMs is -1 for an open end, as in live streams. */
public final class PlayRange {
    public static final PlayRange DEFAULT = new PlayRange(0, -1);
    /**
     * Accepts "npt:" or "npt=", one optional space, a start of "now" or digits, colons and dots, a
     * dash, then an optional end.
     */
    private static final Pattern NPT = Pattern.compile("npt[:=]\\s?(now|[\\d:.]+)-([\\d:.]+)?");

    public final long startMs;
    public final long endMs;

    PlayRange(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    public static PlayRange parse(String header) throws DataParseException {
        Matcher matcher = NPT.matcher(header.trim());
        if (!matcher.matches()) throw DataParseException.create("Unsupported Range: " + header, null);
        String start = matcher.group(1);
        String end = matcher.group(2);
        // "npt=10-" gives start 10000 and end -1, while "npt=now-30" gives 0 and 30000.
        return new PlayRange(start.equals("now") ? 0 : toMs(start), end == null ? -1 : toMs(end));
    }

    /** Seconds ("12.5") or hours, minutes and seconds ("1:02:03.5"). */
    private static long toMs(String npt) throws DataParseException {
        double seconds = 0;
        try {
            // Each colon part multiplies the total so far by 60: "1:02:03.5" gives (1*60+2)*60+3.5
            // = 3723.5 s, rounded to 3723500 ms.
            for (String part : npt.split(":")) seconds = seconds * 60 + Double.parseDouble(part);
        } catch (NumberFormatException e) {
            throw DataParseException.create("Malformed time: " + npt, e);
        }
        return Math.round(seconds * 1000);
    }
}
