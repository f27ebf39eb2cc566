/*
 * The constructor is package-private, so code outside this package makes one through create, which
 * takes the message and the cause.
 */
package parsing;

import mediabase.MediaParseException;

/** Text from a server (a header, a session description) is malformed. */
public class DataParseException extends MediaParseException {

    DataParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public static DataParseException create(String message, Throwable cause) {
        return new DataParseException(message, cause);
    }
}
