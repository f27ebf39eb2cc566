/*
 * Holds one sent request unchanged; extra is package-private so RtspConnection can resend the same
 * extra headers through retryLastRequest.
 */
package rtsp;

import android.net.Uri;

/** A sent request, kept by its CSeq until the reply comes; extra holds its own headers as name, value pairs. */
public final class RtspRequestInfo {
    public final int method;
    public final Uri uri;
    public final RtspHeaderSet headers;
    final String[] extra;

    RtspRequestInfo(int method, Uri uri, RtspHeaderSet headers, String[] extra) {
        this.method = method;
        this.uri = uri;
        this.headers = headers;
        this.extra = extra;
    }
}
