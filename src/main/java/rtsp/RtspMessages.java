/*
 * Holds the text rules the RTSP classes share: line patterns, the method table, and parsers for
 * URI user info and the WWW-Authenticate, Public and Session headers. Codes follow METHODS, so
 * OPTIONS is 4, PLAY 6 and SETUP 10; RtspConnection sends by these numbers, and reordering the
 * list would change every code. Parsers throw DataParseException on malformed input, except
 * parsePublicHeader, which drops what it can't use.
 */
package rtsp;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.adcolony.sdk.RtspSessionHeader;

import parsing.DataParseException;
import shared.ValuePair;
import wrapping.WrappedSource;

/** The text rules of RTSP 1.0 messages (RFC 2326); a method's code is its place in METHODS, from 1. */
public final class RtspMessages {
    public static final String LINE_BREAK = "\r\n";
    public static final Pattern REQUEST_LINE = Pattern.compile("([A-Z_]+) (\\S+) RTSP/1\\.0");
    /**
     * "RTSP/1.0 401 Unauthorized" gives "401" and "Unauthorized".
     */
    public static final Pattern STATUS_LINE = Pattern.compile("RTSP/1\\.0 (\\d{3}) (.+)");
    static final List<String> METHODS = Arrays.asList("ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS",
            "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN");
    /**
     * Session id of word characters and $ - . +, optionally followed by ";timeout=" and digits,
     * with one optional space after the semicolon.
     */
    private static final Pattern SESSION = Pattern.compile("([\\w$\\-.+]+)(?:;\\s?timeout=(\\d+))?");
    /**
     * Only quoted parameters are picked up, so an unquoted one such as algorithm=MD5 is not
     * matched.
     */
    private static final Pattern AUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    /** A WWW-Authenticate challenge; scheme 1 is Basic, 2 is Digest. */
    public static final class Challenge {
        public final int scheme;
        public final String realm;
        public final String nonce;
        public final String opaque;

        Challenge(int scheme, String realm, String nonce, String opaque) {
            this.scheme = scheme;
            this.realm = realm;
            this.nonce = nonce;
            this.opaque = opaque;
        }
    }

    public static int parseMethod(String name) {
        int index = METHODS.indexOf(name);
        // indexOf compares exactly, so an unknown or lowercase name throws
        // IllegalArgumentException.
        if (index < 0) throw new IllegalArgumentException(name);
        return index + 1;
    }

    public static String methodName(int method) {
        // Valid codes run 1 to 12; any other throws IndexOutOfBoundsException.
        return METHODS.get(method - 1);
    }

    public static Uri removeUserInfo(Uri uri) {
        if (uri.getUserInfo() == null) return uri;
        // Keeps only host and optional port; getPort is -1 when the URI gives none, so no ":port"
        // is added.
        String authority = uri.getHost() + (uri.getPort() < 0 ? "" : ":" + uri.getPort());
        return uri.buildUpon().encodedAuthority(authority).build();
    }

    /** "user:password" from the URI as a pair, or null without user info. */
    public static ValuePair getUserInfo(Uri uri) {
        String info = uri.getUserInfo();
        if (info == null) return null;
        int colon = info.indexOf(':');
        // Splits at the first colon, so "u:p:q" gives user "u" and password "p:q"; with no colon
        // the whole info is the user name.
        return colon < 0 ? new ValuePair(info, "")
                : new ValuePair(info.substring(0, colon), info.substring(colon + 1));
    }

    public static Challenge parseAuthenticateHeader(String header) throws DataParseException {
        String lower = header.toLowerCase();
        // The scheme is judged by prefix, ignoring case; any other scheme fails.
        int scheme = lower.startsWith("basic") ? 1 : lower.startsWith("digest") ? 2 : 0;
        if (scheme == 0) throw DataParseException.create("Unsupported authentication: " + header, null);
        String realm = null, nonce = null, opaque = null;
        Matcher param = AUTH_PARAM.matcher(header);
        // Parameter names match ignoring case, and a later duplicate overwrites an earlier one.
        while (param.find()) {
            switch (param.group(1).toLowerCase()) {
                case "realm": realm = param.group(2); break;
                case "nonce": nonce = param.group(2); break;
                case "opaque": opaque = param.group(2); break;
            }
        }
        // Basic needs only a realm; Digest also needs a nonce, while opaque stays optional.
        // "Digest realm="r", nonce="n"" gives scheme 2 with opaque null.
        if (realm == null || (scheme == 2 && nonce == null)) {
            throw DataParseException.create("Incomplete challenge: " + header, null);
        }
        return new Challenge(scheme, realm, nonce, opaque);
    }

    /** The methods a Public header lists; names this client doesn't know are left out. */
    public static WrappedSource parsePublicHeader(String header) {
        List<Integer> methods = new ArrayList<>();
        if (header != null) {
            for (String name : header.split(",")) {
                // Names are trimmed, then matched exactly: "OPTIONS, PLAY" gives 4 and 6, and a
                // null header gives an empty list.
                int index = METHODS.indexOf(name.trim());
                if (index >= 0) methods.add(index + 1);
            }
        }
        return new WrappedSource(methods);
    }

    /** "id[;timeout=seconds]"; the timeout is 60 s when not given. */
    public static RtspSessionHeader parseSessionHeader(String header) throws DataParseException {
        Matcher matcher = SESSION.matcher(header.trim());
        if (!matcher.matches()) throw DataParseException.create("Malformed Session header: " + header, null);
        String timeout = matcher.group(2);
        // Timeout seconds become milliseconds: "abc;timeout=30" gives id "abc" and 30000, and no
        // timeout gives 60000.
        return new RtspSessionHeader(matcher.group(1), (timeout == null ? 60 : Long.parseLong(timeout)) * 1000);
    }
}
