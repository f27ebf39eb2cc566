/*
 * Frames each outgoing message as text and writes it through the channel's RtspWriter. send joins
 * the lines with CRLF, encodes them as UTF-8 and runs a DispatchRunnable with the bytes and the
 * lines at once on the calling thread.
 */
package rtsp;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import app.tasks.DispatchRunnable;
import collect.ArrayReadOnlyList;
import shared.ValuePair;
import text.TextJoiner;

/** One connection's message stream: its listener reads the messages that come in, its writer sends. */
public final class RtspChannel {
    public final ValuePair listener;
    public final RtspWriter writer;
    public boolean closed;

    public RtspChannel(ValuePair listener, OutputStream output) {
        this.listener = listener;
        this.writer = new RtspWriter(this, output);
    }

    /** Sends a message given as its lines: start line, headers, an empty line, the body. */
    public void send(ArrayReadOnlyList<String> message) {
        // CRLF goes only between lines, so the caller's trailing empty lines are what end the
        // header block.
        byte[] bytes = new TextJoiner(RtspMessages.LINE_BREAK).join(message).getBytes(StandardCharsets.UTF_8);
        new DispatchRunnable(writer, bytes, message).run();
    }
}
