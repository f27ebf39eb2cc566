/*
 * Holds a session id and its timeout in milliseconds; both fields are final.
 */
package com.adcolony.sdk;

/** An RTSP Session header: the session id and how long the server keeps it without a request. */
public final class RtspSessionHeader {
    public final String id;
    public final long timeoutMs;

    public RtspSessionHeader(String id, long timeoutMs) {
        this.id = id;
        this.timeoutMs = timeoutMs;
    }
}
