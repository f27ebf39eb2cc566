/*
 * Drives the RTSP client without a socket. connect gives an RtspPeriod's client a channel that
 * writes into a byte buffer, and receive pushes the lines of one server message through a
 * DispatchRunnable and returns what the client wrote back. The tests walk the requests from
 * OPTIONS to PLAY, then cover the Digest retry, the TCP fallback, parse failures, incoming
 * requests and a failed write.
 */
package rtsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.actions.DelegatingAdapter;
import app.tasks.DispatchRunnable;
import collect.ArrayReadOnlyList;
import common.Triple;
import errors.StreamException;
import shared.ValuePair;

@RunWith(RobolectricTestRunner.class)
public class RtspMessageReaderTest {
    /**
     * Reset at the start of each receive, so it holds only the reply to that one message.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private RtspPeriod period;
    private RtspConnection client;
    private ValuePair listener;

    @Before
    public void connect() {
        period = new RtspPeriod(new Handler(Looper.getMainLooper()));
        client = period.client;
        client.eventListener = new DelegatingAdapter(period, 0);
        Uri uri = Uri.parse("rtsp://u:p@127.0.0.1/live");
        // Requests go to the URI with u:p stripped, as the DESCRIBE line below shows. The user
        // info is kept apart for answering a 401.
        client.uri = RtspMessages.removeUserInfo(uri);
        client.userInfo = RtspMessages.getUserInfo(uri);
        listener = new ValuePair(null, client);
        client.channel = new RtspChannel(listener, out);
    }

    private String receive(String... lines) {
        out.reset();
        // run() is called directly on the test thread, so the client's reply is already in out
        // when it returns.
        new DispatchRunnable(10, listener, new ArrayReadOnlyList<>(lines)).run();
        return out.toString();
    }

    @Test
    public void repliesLeadFromOptionsThroughDescribeAndSetupToPlay() {
        // restart sends the first request as CSeq 0. Once the reply lists the methods, the client
        // follows with DESCRIBE.
        client.restart(client.uri, null);
        assertTrue(receive("RTSP/1.0 200 OK", "CSeq: 0", "Public: OPTIONS, DESCRIBE, SETUP, X_OWN, PLAY", "")
                .startsWith("DESCRIBE rtsp://127.0.0.1/live RTSP/1.0\r\n"));

        String setup = receive("RTSP/1.0 200 OK", "cseq: 1", "Content-Base: rtsp://127.0.0.1/live/", "",
                "v=0", "s=Live", "m=video 0 RTP/AVP 96", "a=rtpmap:96 H264/90000", "a=control:trackID=1",
                "m=audio 0 RTP/AVP 97");
        assertEquals(Collections.singletonList(Uri.parse("rtsp://127.0.0.1/live/trackID=1")), client.tracks);
        assertEquals("SETUP rtsp://127.0.0.1/live/trackID=1 RTSP/1.0\r\nUser-Agent: RTSP client\r\nCSeq: 2\r\n"
                + "Transport: RTP/AVP/TCP;unicast;interleaved=0-1\r\n\r\n", setup);

        // Only the id before ;timeout=30 is echoed in Session, and PLAY goes to the base URI
        // starting from 0.
        assertEquals("PLAY rtsp://127.0.0.1/live RTSP/1.0\r\nUser-Agent: RTSP client\r\nCSeq: 3\r\n"
                        + "Session: 12ab\r\nRange: npt=0.000-\r\n\r\n",
                receive("RTSP/1.0 200 OK", "CSeq: 2", "Session: 12ab;timeout=30", "Transport: RTP/AVP/TCP;interleaved=0-1", ""));

        receive("RTSP/1.0 200 OK", "CSeq: 3", "Range: npt=1:00.5-90", "RTP-Info: url=trackID=1;seq=45;rtptime=9000", "");
        assertEquals(2, client.state);
        PlayRange range = (PlayRange) client.playTiming.first;
        // npt=1:00.5-90 gives a start of 1 min + 0.5 s = 60500 ms and an end of 90 s = 90000 ms.
        assertEquals(60500, range.startMs);
        assertEquals(90000, range.endMs);
        Triple timing = (Triple) ((List<?>) client.playTiming.second).get(0);
        assertEquals(45, timing.number);
        assertEquals(Uri.parse("rtsp://127.0.0.1/live/trackID=1"), timing.first);
        assertEquals(9000L, timing.second);
    }

    @Test
    public void authTransportAndIncomingRequestReplies() {
        assertEquals(Uri.parse("rtsp://127.0.0.1/live"), client.uri);
        // No restart came first, so this request is CSeq 0 and the authorised retry is CSeq 1.
        client.send(2, client.uri);
        // Digest wins over Basic; the retry carries the RFC 2617 response for u:p.
        assertTrue(receive("RTSP/1.0 401 Unauthorized", "CSeq: 0", "WWW-Authenticate: Digest realm=\"r\", nonce=\"n\"",
                "WWW-Authenticate: Basic realm=\"r\"", "").contains("CSeq: 1\r\nAuthorization: Digest username=\"u\", "
                + "realm=\"r\", nonce=\"n\", uri=\"rtsp://127.0.0.1/live\", response=\"00b361e3ae1e0e8b9aaf436544921ba5\"\r\n"));
        receive("RTSP/1.0 401 Unauthorized", "CSeq: 1", "WWW-Authenticate: Basic realm=\"r\"", "");
        // A second 401 on the retry ends the session, and the period's StreamException names the
        // method and the status.
        assertEquals("DESCRIBE 401", ((StreamException) period.playbackException).getMessage());

        client.send(10, client.uri, "Transport", "RTP/AVP;unicast;client_port=5000-5001");
        receive("RTSP/1.0 461 Unsupported Transport", "CSeq: 2", "");
        // A 461 reply to a request that offered UDP client ports switches the period to TCP.
        assertTrue(period.usingTcp);

        client.send(2, client.uri);
        receive("RTSP/1.0 200 OK", "CSeq: 3", "", "v=1");
        // A 200 whose body the SDP parser rejects fails the session, with
        // parsing.DataParseException as the cause.
        assertTrue(((StreamException) period.playbackException).getCause() instanceof parsing.DataParseException);

        // A request from the server is answered with 405, echoing its own CSeq, 9.
        assertEquals("RTSP/1.0 405 Method Not Allowed\r\nUser-Agent: RTSP client\r\nCSeq: 9\r\n\r\n",
                receive("GET_PARAMETER rtsp://127.0.0.1/live RTSP/1.0", "CSeq: 9", "", ""));
        assertEquals(10, client.requestCounter.number);
        assertSame(client, client.requestCounter.second);
    }

    @Test
    public void requestThatCannotBeSentFailsTheSession() {
        IOException broken = new IOException("broken pipe");
        client.channel = new RtspChannel(listener, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw broken;
            }
        });
        client.restart(client.uri, null);
        // restart returns normally, and the write's IOException, the same instance, becomes the
        // cause of the period's StreamException.
        assertSame(broken, ((StreamException) period.playbackException).getCause());
    }
}
