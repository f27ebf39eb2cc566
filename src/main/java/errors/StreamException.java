/*
 * Builds RTSP failure exceptions either from a message alone or from a cause whose message is
 * reused.
 */
package errors;

import playback.SessionPlaybackException;

/**
 * An RTSP exchange failed: a server's error reply, a reply that could not be read, or a request
 * that could not be sent.
 */
public class StreamException extends SessionPlaybackException {

    public StreamException(String message) {
        super(message, null);
    }

    public StreamException(Throwable cause) {
        // cause must not be null, and a cause with no message yields the text "null".
        super(String.valueOf(cause.getMessage()), cause);
    }
}
