/*
 * Links a channel to the OutputStream its bytes go to; each RtspChannel creates its own.
 */
package rtsp;

import java.io.OutputStream;

/** The sending end of a channel. */
public final class RtspWriter {
    public final RtspChannel channel;
    public final OutputStream output;

    public RtspWriter(RtspChannel channel, OutputStream output) {
        this.channel = channel;
        this.output = output;
    }
}
