/*
 * Drives the client half of an RTSP exchange. Each send builds headers through a DispatchAdapter
 * with the next CSeq, records the request in pending under that CSeq and as lastRequest, and
 * writes its lines through channel, which must be set first. setUpNextTrack walks tracks in order,
 * one SETUP each, then signals readiness and sends PLAY. Once authInfo and userInfo are both set,
 * every request carries an Authorization header, and retryLastRequest resends the previous request
 * with it.
 */
package rtsp;

import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

import app.actions.DelegatingAdapter;
import app.actions.DispatchAdapter;
import collect.ArrayReadOnlyList;
import collect.ReadOnlyListBuilder;
import collect.ReadOnlyMultimap;
import common.Triple;
import platform.AndroidVersion;
import playback.SessionPlaybackException;
import shared.ValuePair;

/**
 * The client side of an RTSP session (RFC 2326): sends requests, keeps each by CSeq until its reply,
 * and holds what the replies set up. state is -1 before any session, 0 restarting, 1 ready, 2 playing.
 */
public final class RtspConnection {
    /** number is the next CSeq; second is this connection. */
    public final Triple requestCounter = new Triple(0, null, this);
    public String userAgent = "RTSP client";
    public String sessionId;
    public RtspChannel channel;
    public int state = -1;
    public DelegatingAdapter eventListener;
    public Uri uri;
    /** User name and password, from the session URI. */
    public ValuePair userInfo;
    public boolean authRetried;
    public RtspMessages.Challenge authInfo;
    /** The last PLAY reply's range and stream timings. */
    public ValuePair playTiming;
    /** The tracks the session description names, set up in order. */
    public final ArrayList<Uri> tracks = new ArrayList<>();
    /**
     * Index into tracks of the next SETUP; nothing here resets it, so tracks must be filled before
     * the first setUpNextTrack.
     */
    private int nextTrack;
    private final HashMap<Integer, RtspRequestInfo> pending = new HashMap<>();
    private RtspRequestInfo lastRequest;

    public static HashMap<Integer, RtspRequestInfo> pendingRequests(RtspConnection client) {
        return client.pending;
    }

    public static RtspConnection requestSender(RtspConnection client) {
        return client;
    }

    public static Uri sessionUri(RtspConnection client) {
        return client.uri;
    }

    /** A transport error lets the listener switch to TCP. */
    public static void reportError(RtspConnection client, Exception error) {
        // The cast requires a SessionPlaybackException; any other Exception throws
        // ClassCastException here.
        client.eventListener.onPlaybackError((SessionPlaybackException) error);
    }

    /** Starts over on the URI with OPTIONS. */
    public void restart(Uri target, String session) {
        // Set first because send reads sessionId when it builds the request's headers.
        sessionId = session;
        send(4, target);
    }

    /** Sends the last request again, now with credentials for authInfo. */
    public void retryLastRequest() {
        // Resends with the same method, URI and extra headers under a fresh CSeq, and replaces
        // lastRequest; with no earlier send, lastRequest is null and this throws
        // NullPointerException.
        send(lastRequest.method, lastRequest.uri, lastRequest.extra);
    }

    /** The method's request on the target, with extra headers given as name, value pairs. */
    public void send(int method, Uri target, String... extra) {
        // Post-increment: this request takes the current number and the next one gets one more, so
        // CSeqs never repeat on a connection.
        int cSeq = requestCounter.number++;
        DispatchAdapter builder = new DispatchAdapter(userAgent, sessionId, cSeq);
        // extra is read as name, value pairs, so it must have even length: ("Range", "npt=0.000-")
        // adds one header.
        for (int i = 0; i < extra.length; i += 2) builder.addHeader(extra[i], extra[i + 1]);
        // Before a challenge has been parsed into authInfo, or when the URI gave no user info,
        // requests go without credentials.
        if (authInfo != null && userInfo != null) builder.addHeader("Authorization", authorization(method, target));
        RtspHeaderSet headers = builder.newHelper();
        lastRequest = new RtspRequestInfo(method, target, headers, extra);
        // Recorded before any bytes are sent, so the CSeq is already in pending when the server
        // can answer.
        pending.put(cSeq, lastRequest);
        ReadOnlyListBuilder<String> lines = new ReadOnlyListBuilder<String>()
                .add(RtspMessages.methodName(method) + " " + target + " RTSP/1.0");
        ReadOnlyMultimap map = headers.asMultimap();
        for (Object name : map.keys()) {
            // Each value of a repeated header becomes its own "name: value" line.
            for (Object value : map.get(name)) lines.add(name + ": " + value);
        }
        // After the CRLF join, the two empty strings end the last header with CRLF and add the
        // blank line that closes the block; no body is sent.
        ArrayReadOnlyList<String> message = lines.add("").add("").build();
        channel.send(message);
    }

    /** SETUP of the next track, interleaved on this connection; after the last, PLAY from the start. */
    public void setUpNextTrack() {
        if (nextTrack < tracks.size()) {
            // Each track takes two interleaved channels, RTP on the even one and RTCP on the odd:
            // track 0 gets 0-1, track 1 gets 2-3.
            int rtp = 2 * nextTrack;
            send(10, tracks.get(nextTrack++), "Transport", "RTP/AVP/TCP;unicast;interleaved=" + rtp + "-" + (rtp + 1));
        } else {
            // Reached at once when tracks is empty, and again on every later call, since nextTrack
            // stays at tracks.size().
            eventListener.onSessionReady();
            send(6, uri, "Range", "npt=0.000-");
        }
    }

    /** Basic (RFC 2617 2) or Digest (RFC 2617 3.2.2, without qop) credentials. */
    private String authorization(int method, Uri target) {
        String user = (String) userInfo.first;
        String password = (String) userInfo.second;
        // Scheme 1: Base64 of "user:password" with NO_WRAP, so the header value holds no line
        // break.
        if (authInfo.scheme == 1) {
            return "Basic " + Base64.encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }
        // Digest response = MD5(HA1:nonce:HA2), where HA1 = MD5(user:realm:password) and HA2 =
        // MD5(method:uri), each as hex; the uri is the full request target.
        String response = md5(md5(user + ":" + authInfo.realm + ":" + password) + ":" + authInfo.nonce + ":"
                + md5(RtspMessages.methodName(method) + ":" + target));
        // opaque is echoed back only when the challenge carried one.
        return AndroidVersion.format("Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"",
                user, authInfo.realm, authInfo.nonce, target, response)
                + (authInfo.opaque == null ? "" : ", opaque=\"" + authInfo.opaque + "\"");
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(AndroidVersion.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only turns the checked exception into
            // an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
