/*
 * A generic pair whose reply handlers work only when second is an RtspConnection: each handler
 * casts it and updates it, and state becomes 1 after a SETUP or PAUSE reply and 2 after a PLAY
 * reply.
 */
package shared;

import android.net.Uri;

import java.util.List;
import java.util.Map;

import adapters.SessionReply;
import app.actions.DelegatingAdapter;
import com.adcolony.sdk.RtspSessionHeader;
import errors.StreamException;
import responses.DescribeResponse;
import rtsp.RtpInfoParser;
import rtsp.RtspConnection;

/**
 * Two values. As the listener of an RTSP channel, second is the connection, and the replies move its
 * session on: OPTIONS to DESCRIBE, DESCRIBE to a SETUP a track, the last SETUP to PLAY.
 */
public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public void onOptionsResponse(DelegatingAdapter reply) {
        RtspConnection client = (RtspConnection) second;
        // The target of the OPTIONS reply is read as the server's list of method codes, and method
        // 2 is sent next only when that list holds it.
        if (((List<?>) reply.getTarget()).contains(2)) {
            // The Accept header asks for the session description as SDP, which onDescribeResponse
            // reads back as media sections.
            client.send(2, client.uri, "Accept", "application/sdp");
        } else {
            client.eventListener.onSessionFailure("The server does not describe sessions.", null);
        }
    }

    /** Tracks are the media sections with a control URI, below Content-Base when the reply names one. */
    public void onDescribeResponse(DescribeResponse reply) {
        RtspConnection client = (RtspConnection) second;
        String base = reply.headers.get("Content-Base");
        // Relative control URIs resolve against Content-Base when the reply has that header, and
        // against the request URI otherwise.
        Uri baseUri = base == null ? client.uri : Uri.parse(base);
        for (Map<String, String> media : reply.description.media) {
            String control = media.get("control");
            // Media sections without a control attribute are skipped, so they never become tracks.
            if (control != null) client.tracks.add(RtpInfoParser.resolve(baseUri, control));
        }
        // With no tracks the session fails at once; otherwise setup starts, and each SETUP reply
        // then asks for the next track.
        if (client.tracks.isEmpty()) {
            client.eventListener.onSessionFailure("No playable track.", null);
        } else {
            client.setUpNextTrack();
        }
    }

    public void onSetupResponse(SessionReply reply) {
        RtspConnection client = (RtspConnection) second;
        // Every SETUP reply overwrites sessionId, so the id from the latest reply is the one kept.
        client.sessionId = ((RtspSessionHeader) reply.value).id;
        client.state = 1;
        client.setUpNextTrack();
    }

    public void onPlayResponse(ValuePair timing) {
        RtspConnection client = (RtspConnection) second;
        // The timing pair is stored as it is, and none of its values are read here.
        client.state = 2;
        client.playTiming = timing;
    }

    public void onPauseResponse() {
        ((RtspConnection) second).state = 1;
    }

    /** A request that could not be sent fails the session. */
    public void onSendingFailed(Exception error) {
        // Any sending failure is wrapped, so reportError always receives a StreamException.
        RtspConnection.reportError((RtspConnection) second, new StreamException(error));
    }
}
