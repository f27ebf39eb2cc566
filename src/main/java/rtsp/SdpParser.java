/*
 * Parses SDP text line by line into maps, switching the target map at each media line so that
 * later lines land in that media section. Field lines are stored under their letter and attribute
 * lines under their name, so a repeated letter or attribute within one section keeps only its last
 * value.
 */
package rtsp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import parsing.DataParseException;

/**
 * A session description (RFC 4566) as parse() reads it: the session's fields, keyed by their letter,
 * and attributes, keyed by name ("a=control:*" gives "control" -> "*"); then one such map a media
 * section, whose "m" holds its media line.
 */
public final class SdpParser {
    public final Map<String, String> session = new HashMap<>();
    public final List<Map<String, String>> media = new ArrayList<>();

    public static SdpParser parse(String text) throws DataParseException {
        SdpParser description = new SdpParser();
        Map<String, String> section = description.session;
        // Accepts LF or CRLF line ends and skips empty lines.
        for (String line : text.split("\r?\n")) {
            if (line.isEmpty()) continue;
            // Each other line must be a lowercase letter, "=", then its value, so "V=0" and "v 0"
            // both throw.
            if (line.length() < 2 || line.charAt(1) != '=' || line.charAt(0) < 'a' || line.charAt(0) > 'z') {
                throw DataParseException.create("Malformed SDP line: " + line, null);
            }
            String type = line.substring(0, 1);
            String value = line.substring(2);
            if (type.equals("m")) {
                // media port[/count] protocol format...
                if (!value.matches("\\w+ \\d+(/\\d+)? \\S+ \\S.*")) {
                    throw DataParseException.create("Malformed media line: " + line, null);
                }
                // The m line is then stored under "m" in the new section, not in the session map.
                section = new HashMap<>();
                description.media.add(section);
            }
            if (type.equals("a")) {
                int colon = value.indexOf(':');
                // An attribute without a colon, such as "a=recvonly", maps its name to "".
                section.put(colon < 0 ? value : value.substring(0, colon), colon < 0 ? "" : value.substring(colon + 1));
            } else {
                section.put(type, value);
            }
        }
        // Only the session map counts, so a "v" line after the first media line doesn't satisfy
        // this check.
        if (!"0".equals(description.session.get("v"))) {
            throw DataParseException.create("Missing or unsupported SDP version", null);
        }
        return description;
    }
}
