/*
 * Pairs a DESCRIBE reply's header set with its parsed session description; both fields are set
 * once in the constructor and never checked for null.
 */
package responses;

import rtsp.RtspHeaderSet;
import rtsp.SdpParser;

/** A DESCRIBE reply: its headers and the session description of its body. */
public final class DescribeResponse {
    public final RtspHeaderSet headers;
    public final SdpParser description;

    public DescribeResponse(RtspHeaderSet headers, SdpParser description) {
        this.headers = headers;
        this.description = description;
    }
}
