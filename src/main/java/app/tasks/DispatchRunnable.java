/*
 * Runs one of many unrelated deferred tasks, chosen by an integer opcode fixed at construction,
 * with the target and argument objects cast to whatever types that case expects. The largest case
 * handles one received RTSP message given as its text lines. An incoming request is answered with
 * a 405 reply sent over the connection's channel. A response is matched by CSeq to a pending
 * request and turned into a listener callback or a reported error. Other cases write bytes to a
 * stream, refresh a fragment's empty-state views before loading its data, pass an intent to a
 * handler, or complete a TaskCompletionSource with a computed result.
 */
package app.tasks;

import app.actions.DelegatingAdapter;
import app.actions.DispatchAdapter;
import adapters.SessionReply;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowInsets;

import collect.ArrayReadOnlyList;
import collect.ReadOnlyList;
import collect.ReadOnlyListBuilder;
import collect.ReadOnlyMultimap;

import com.adcolony.sdk.RtspSessionHeader;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.media.a9_2;
import com.inmobi.media.b2_2;
import com.inmobi.media.ib_2;
import com.inmobi.media.j9_2;
import com.inmobi.media.k6_2;
import com.inmobi.media.kb_2;
import com.inmobi.media.o3_2;
import com.inmobi.media.qd_2;
import com.inmobi.media.s0_2;
import com.inmobi.media.t7_2;
import com.inmobi.media.tc_2;
import com.inmobi.media.z1_2;
import com.inmobi.media.z6_2;
import com.inmobi.media.z7_2;
import com.inmobi.media.z8_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.webizzy.shqipflixtv.R;

import common.Triple;

import errors.StreamException;

import app.home.feed.CollectionFragment;
import app.home.feed.LatestFragment;
import app.home.feed.RecentFragment;
import app.home.feed.SearchFragment2;

import handlers.MapHandler;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import parsing.DataParseException;

import receivers.IntentHandler;

import reports.ReportFragment;

import responses.DescribeResponse;

import rtsp.PlayRange;
import rtsp.RtpInfoParser;
import rtsp.RtspConnection;
import rtsp.RtspHeaderSet;
import rtsp.RtspMessages;
import rtsp.RtspRequestInfo;
import rtsp.RtspWriter;
import rtsp.SdpParser;
import rtsp.TransportException;

import app.search.CategoriesFragment;
import app.search.LiveSearchFragment;
import app.search.SearchFragment;

import shared.ValuePair;

import text.TextJoiner;

import platform.AndroidVersion;
import collect.Checks;

import work.ResultSource;

/**
 * Instances hold only three final fields, so all behaviour comes from the opcode switch in run.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run; values 0 to 25 have their own case and every other value,
     * negative ones included, reaches the default case.
     */
    public final int opcode;
    /**
     * Cast in run to the type the opcode's case requires; a mismatch fails there with
     * ClassCastException, not at construction.
     */
    public final Object target;
    /**
     * Second operand of the chosen case, cast the same way; for case 10 it is the message's lines,
     * for case 11 the bytes to write.
     */
    public final Object argument;

    /**
     * Stores the three values without checking that they suit each other or the opcode.
     */
    public DispatchRunnable(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {

        // Every case ends in a return or reaches the end of the switch, so no case falls through
        // into the next.
        switch (this.opcode) {
            case 0:
                ib_2.a((ib_2) this.target, (kb_2) this.argument);
                return;
            case 1:
                j9_2.a((z8_2) this.target, (a9_2) this.argument);
                return;
            case 2:
                k6_2.a((k6_2) this.target, (b2_2) this.argument);
                return;
            case 3:
                o3_2.a((WindowInsets) this.target, (Context) this.argument);
                return;
            case 4:
                s0_2.a((s0_2) this.target, (ApplicationExitInfo) this.argument);
                return;
            case 5:
                t7_2.a((z1_2) this.target, (t7_2) this.argument);
                return;
            case 6:
                tc_2.a((tc_2) this.target, this.argument);
                return;
            case 7:
                z6_2.a((z6_2) this.target, (Context) this.argument);
                return;
            case 8:
                z7_2.a((z7_2) this.target, (qd_2) this.argument);
                return;
            case 9:
                InMobiSdk.c((SdkInitializationListener) this.target, (String) this.argument);
                return;
            case 10: {
                // The target pairs a listener with its RTSP connection in the second slot; the
                // pair itself receives the parsed-response callbacks further down.
                ValuePair listener = (ValuePair) this.target;
                List lines = (ReadOnlyList) this.argument;
                RtspConnection client = (RtspConnection) listener.second;
                // getClass only forces a NullPointerException when the connection slot is null,
                // before any line is parsed.
                client.getClass();
                Pattern pattern = RtspMessages.REQUEST_LINE;
                CharSequence line = (CharSequence) lines.get(0);
                // The first line decides the direction: a line matching the status-line pattern is
                // a response, and anything else must match the request-line pattern checked below.
                if (!RtspMessages.STATUS_LINE.matcher(line).matches()) {
                    // An incoming request is answered with "405 Method Not Allowed".
                    CharSequence line2 = (CharSequence) lines.get(0);
                    Matcher matcher = RtspMessages.REQUEST_LINE.matcher(line2);
                    Checks.check(matcher.matches());
                    String group = matcher.group(1);
                    group.getClass();
                    RtspMessages.parseMethod(group);
                    String group1 = matcher.group(2);
                    group1.getClass();
                    Uri.parse(group1);
                    // An empty line separates headers from body and must come after the first
                    // line; for lines [request line, CSeq: 7, empty, body] indexOf gives 2, so the
                    // headers are just CSeq: 7.
                    int indexOf = lines.indexOf("");
                    Checks.check(indexOf > 0);
                    List headersList = lines.subList(1, indexOf);
                    DispatchAdapter adapter = new DispatchAdapter(15);
                    adapter.parseHeaders(headersList);
                    RtspHeaderSet headers = adapter.newHelper();
                    TextJoiner body = new TextJoiner(RtspMessages.LINE_BREAK);
                    body.join((Collection) lines.subList(indexOf + 1, lines.size()));
                    // CSeq is required; its value becomes the reply's sequence number, and a
                    // non-numeric value makes parseInt throw NumberFormatException out of run.
                    String cseq = headers.get("CSeq");
                    cseq.getClass();
                    int step = Integer.parseInt(cseq);
                    // The connection's request counter is a Triple whose second slot holds the
                    // connection that supplies the reply headers and the channel.
                    Triple state = client.requestCounter;
                    RtspConnection connection = (RtspConnection) state.second;
                    // The reply is status 405 with headers built from the connection's user agent,
                    // its session id and the incoming CSeq, plus an empty body.
                    Triple response = new Triple(405,
                            new DispatchAdapter(connection.userAgent, connection.sessionId, step).newHelper(),
                            ""
                    );
                    RtspHeaderSet headers2 = (RtspHeaderSet) response.first;
                    // The reply must carry a CSeq header so the peer can pair it with its request.
                    Checks.check(headers2.get("CSeq") != null);
                    ReadOnlyListBuilder builder = new ReadOnlyListBuilder();
                    int c = response.number;
                    Integer c2 = c;
                    String string = "";
                    // Maps the status code to its reason phrase; with the code fixed at 405 the
                    // line becomes RTSP/1.0 405 Method Not Allowed, and a code outside the table
                    // throws IllegalArgumentException.
                    switch (c) {
                        case 200:
                            string = "OK";
                            break;
                        case 301:
                            string = "Move Permanently";
                            break;
                        case 302:
                            string = "Move Temporarily";
                            break;
                        case 400:
                            string = "Bad Request";
                            break;
                        case 401:
                            string = "Unauthorized";
                            break;
                        case 404:
                            string = "Not Found";
                            break;
                        case 405:
                            string = "Method Not Allowed";
                            break;
                        case 454:
                            string = "Session Not Found";
                            break;
                        case 455:
                            string = "Method Not Valid In This State";
                            break;
                        case 456:
                            string = "Header Field Not Valid";
                            break;
                        case 457:
                            string = "Invalid Range";
                            break;
                        case 461:
                            string = "Unsupported Transport";
                            break;
                        case 500:
                            string = "Internal Server Error";
                            break;
                        case 505:
                            string = "RTSP Version Not Supported";
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                    // The status line is version, code and reason phrase joined by single spaces.
                    String d = AndroidVersion.format("%s %s %s",
                            "RTSP/1.0",
                            c2,
                            string
                    );
                    builder.add(d);

                    ReadOnlyMultimap headerMap = headers2.asMultimap();

                    // Each header name is written once per value, so a name with two values yields
                    // two name: value lines.
                    Iterator names = headerMap.keys().readOnlyIterator();
                    while (names.hasNext()) {
                        String name = (String) names.next();
                        ReadOnlyList values = headerMap.get(name);

                        for (int index = 0; index < values.size(); index++) {
                            Object value = values.get(index);
                            String headerLine = AndroidVersion.format("%s: %s", name, value);
                            builder.add(headerLine);
                        }
                    }

                    // The empty line ends the header block, and the body follows it; here the body
                    // is empty.
                    builder.add("");
                    builder.add((String) response.second);
                    ArrayReadOnlyList message = builder.build();
                    // The whole list of lines is handed to the channel as one message.
                    connection.channel.send(message);
                    // Keeps the counter at least one past the peer's CSeq: a counter of 3 with
                    // CSeq 7 becomes 8, while a counter of 9 with CSeq 2 stays 9.
                    state.number = Math.max(state.number, step + 1);

                } else {
                    // A response to one of the client's pending requests.
                    CharSequence statusLine = (CharSequence) lines.get(0);
                    Matcher matcher1 = RtspMessages.STATUS_LINE.matcher(statusLine);
                    Checks.check(matcher1.matches());
                    String group1 = matcher1.group(1);
                    group1.getClass();
                    // Group 1 of the status line is parsed as the numeric status code used for
                    // every decision below.
                    int statusCode = Integer.parseInt(group1);
                    int separatorIndex = lines.indexOf("");
                    Checks.check(separatorIndex > 0);
                    List headerLines = lines.subList(1, separatorIndex);
                    DispatchAdapter headerAdapter = new DispatchAdapter(15);
                    headerAdapter.parseHeaders(headerLines);
                    RtspHeaderSet helper = new RtspHeaderSet(headerAdapter);
                    // Lines after the blank separator are rejoined with the protocol line break,
                    // so a multi-line body such as SDP keeps its line structure for the parser
                    // below.
                    String responseBody = new TextJoiner(RtspMessages.LINE_BREAK)
                            .join((Collection) lines.subList(separatorIndex + 1, lines.size()));
                    Triple response = new Triple(statusCode, helper, responseBody);
                    RtspHeaderSet responseHeaders = (RtspHeaderSet) response.first;
                    String cseq = responseHeaders.get("CSeq");
                    Checks.checkNotNull(cseq);
                    int sequence = Integer.parseInt(cseq);
                    // Responses are matched to requests only through CSeq; a response whose number
                    // has no pending request is dropped without any callback.
                    RtspRequestInfo request = (RtspRequestInfo) RtspConnection.pendingRequests(client).get(sequence);
                    if (request != null) {
                        // The entry is removed before handling, so a second response with the same
                        // CSeq finds nothing and is ignored.
                        RtspConnection.pendingRequests(client).remove(sequence);
                        int code = response.number;
                        int method = request.method;
                        Exception error;
                        // Only DataParseException and IllegalArgumentException (which includes
                        // NumberFormatException) are caught from this block and reported as a
                        // wrapped StreamException; other exceptions, such as the
                        // IllegalStateException for an unknown method, propagate out of run.
                        try {
                            // The nested tests handle codes other than 200: 401 may retry with
                            // authentication, 461 reports a transport problem, 301 and 302 follow
                            // a redirect, and any other code is reported as the method name
                            // followed by the code, for example a method name and 404.
                            if (code != 200) {
                                if (code != 401) {
                                    if (code != 461) {
                                        if (code != 301 && code != 302) {
                                            RtspConnection.reportError(client,
                                                    new StreamException(RtspMessages.methodName(method) + " " + code));
                                            return;
                                        }
                                        // A redirect puts the client back in state 0 unless its
                                        // state is -1, which is left as it is.
                                        if (client.state != -1) {
                                            client.state = 0;
                                        }
                                        String location = responseHeaders.get("Location");
                                        // Without a Location header the failure goes to the event
                                        // listener's onSessionFailure instead of the reportError
                                        // path.
                                        if (location == null) {
                                            client.eventListener.onSessionFailure("Redirection without new location.", null);
                                            return;
                                        }
                                        Uri uri = Uri.parse(location);
                                        // The user info is split off the new URI: the stored URI
                                        // carries none, and the user info is kept in its own
                                        // field, which the 401 branch checks.
                                        client.uri = RtspMessages.removeUserInfo(uri);
                                        client.userInfo = RtspMessages.getUserInfo(uri);
                                        // Requests start over against the new session URI and
                                        // reuse the current session id.
                                        RtspConnection.requestSender(client).restart(RtspConnection.sessionUri(client), client.sessionId);
                                        return;
                                    }
                                    String errorMessage = RtspMessages.methodName(method) + " " + code;
                                    // The original request's Transport header must be present;
                                    // checkNotNull rejects a missing one.
                                    String transport = request.headers.get("Transport");
                                    Checks.checkNotNull(transport);
                                    // A 461 for method 10 whose request Transport does not mention
                                    // TCP is reported as TransportException. All other 461
                                    // replies are reported as StreamException.
                                    RtspConnection.reportError(client, method == 10 && !transport.contains("TCP")
                                            ? new TransportException(errorMessage, null)
                                            : new StreamException(errorMessage));
                                    return;
                                }
                                // A retry happens only when user info exists and no retry has been
                                // made yet; a 401 without user info, or a second 401 after the
                                // retry, is reported as an error.
                                if (client.userInfo != null && !client.authRetried) {
                                    responseHeaders.getClass();
                                    String headerName = RtspHeaderSet.canonicalName("WWW-Authenticate");
                                    ReadOnlyList authenticateHeaders = responseHeaders.values.get(headerName);
                                    // A 401 without any WWW-Authenticate header throws
                                    // DataParseException, which the catch below reports as a
                                    // StreamException.
                                    if (authenticateHeaders.isEmpty()) {
                                        throw DataParseException.create("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    // Headers are parsed in order and the loop stops at the first
                                    // one with scheme 2; if none has it, authInfo keeps the last
                                    // one parsed.
                                    for (int index = 0; index < authenticateHeaders.size(); index++) {
                                        client.authInfo = RtspMessages.parseAuthenticateHeader((String) authenticateHeaders.get(index));
                                        if (client.authInfo.scheme == 2) {
                                            break;
                                        }
                                    }
                                    RtspConnection.requestSender(client).retryLastRequest();
                                    // Setting the flag sends the next 401 for this client to the
                                    // error report instead of another retry.
                                    client.authRetried = true;
                                    return;
                                }
                                RtspConnection.reportError(client,
                                        new StreamException(RtspMessages.methodName(method) + " " + code));
                                return;
                            }
                            // On 200 the request's method picks the callback; the methods grouped
                            // in the first case need nothing from the reply and trigger no
                            // callback.
                            switch (method) {
                                case 1:
                                case 3:
                                case 7:
                                case 8:
                                case 9:
                                case 11:
                                case 12:
                                    return;
                                case 2:
                                    // The body is parsed as SDP and delivered with the response
                                    // headers.
                                    listener.onDescribeResponse(new DescribeResponse(responseHeaders,
                                            SdpParser.parse((String) response.second)));
                                    return;
                                case 4:
                                    listener.onOptionsResponse(new DelegatingAdapter(
                                            RtspMessages.parsePublicHeader(responseHeaders.get("Public"))));
                                    return;
                                case 5:
                                    listener.onPauseResponse();
                                    return;
                                case 6: {
                                    String rangeHeader = responseHeaders.get("Range");
                                    // A missing Range header falls back to PlayRange.DEFAULT.
                                    PlayRange range = rangeHeader == null ? PlayRange.DEFAULT : PlayRange.parse(rangeHeader);
                                    ArrayReadOnlyList rtpInfos;
                                    // RTP-Info is optional: when it is absent or fails to parse,
                                    // the play callback still runs, with an empty list.
                                    try {
                                        String rtpInfoHeader = responseHeaders.get("RTP-Info");
                                        rtpInfos = rtpInfoHeader == null
                                                ? ReadOnlyList.empty()
                                                : RtpInfoParser.parse(RtspConnection.sessionUri(client), rtpInfoHeader);
                                    } catch (DataParseException ignored) {
                                        rtpInfos = ReadOnlyList.empty();
                                    }
                                    listener.onPlayResponse(new ValuePair(range, rtpInfos));
                                    return;
                                }
                                case 10: {
                                    String session = responseHeaders.get("Session");
                                    String transport = responseHeaders.get("Transport");
                                    // Both headers are required here, but only Session is parsed
                                    // and passed on.
                                    if (session == null || transport == null) {
                                        throw DataParseException.create("Missing mandatory session or transport header", null);
                                    }
                                    RtspSessionHeader sessionHeader = RtspMessages.parseSessionHeader(session);
                                    listener.onSetupResponse(new SessionReply(sessionHeader, 14));
                                    return;
                                }
                                default:
                                    throw new IllegalStateException();
                            }
                        } catch (DataParseException parseError) {
                            error = parseError;
                        } catch (IllegalArgumentException argumentError) {
                            error = argumentError;
                        }
                        // Reached only after a caught parse or argument error, and it reports the
                        // caught exception wrapped in a StreamException.
                        RtspConnection.reportError(client, new StreamException(error));
                    }
                }
                return;
            }
            case 11: {
                RtspWriter writer = (RtspWriter) this.target;
                byte[] bytes = (byte[]) this.argument;
                writer.getClass();
                // A failed write is caught and, while the channel is open, reported to its listener.
                try {
                    writer.output.write(bytes);
                } catch (Exception ex) {
                    if (!writer.channel.closed) {
                        ValuePair pair = writer.channel.listener;
                        pair.onSendingFailed(ex);
                    }
                }
                return;
            }
            case 12: {
                HashMap h = (HashMap) this.argument;
                MapHandler.handle((MapHandler) this.target, h);
                return;
            }
            case 13: {
                ReportFragment fragment = (ReportFragment) this.target;
                fragment.getClass();
                View view = (View) this.argument;
                // Shows the empty-state image and hides the progress bar before reloading; the
                // getClass call above throws for a null fragment before the view is touched.
                view.findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
                view.findViewById(R.id.pb_empty).setVisibility(View.GONE);
                fragment.reload();
                return;
            }
            case 14: {
                app.home.feed.SearchFragment fragment = (app.home.feed.SearchFragment) this.target;
                fragment.getClass();
                View view = (View) this.argument;
                // Same view toggle as case 13, then a reload on this fragment type.
                view.findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
                view.findViewById(R.id.pb_empty).setVisibility(View.GONE);
                fragment.reload();
                return;
            }
            case 15: {
                RecentFragment fragment = (RecentFragment) this.target;
                fragment.getClass();
                View view = (View) this.argument;
                view.findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
                view.findViewById(R.id.pb_empty).setVisibility(View.GONE);
                // Same view toggle, followed by this fragment's reload.
                fragment.reload();
                return;
            }
            case 16: {
                LatestFragment fragment = (LatestFragment) this.target;
                fragment.getClass();
                View view = (View) this.argument;
                view.findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
                view.findViewById(R.id.pb_empty).setVisibility(View.GONE);
                // Same view toggle, then loadLatest instead of reload.
                fragment.loadLatest();
                return;
            }
            case 17: {
                RecentFragment fragment = (RecentFragment) this.target;
                fragment.getClass();
                View view = (View) this.argument;
                view.findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
                view.findViewById(R.id.pb_empty).setVisibility(View.GONE);
                // Same fragment type as case 15, but this opcode calls loadRecent instead of
                // reload.
                fragment.loadRecent();
                return;
            }
            case 18: {
                CollectionFragment fragment = (CollectionFragment) this.target;
                fragment.getClass();
                View view = (View) this.argument;
                view.findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
                view.findViewById(R.id.pb_empty).setVisibility(View.GONE);
                // Same view toggle, then loadCollections to fetch this fragment's data again.
                fragment.loadCollections();
                return;
            }
            case 19: {
                SearchFragment2 fragment = (SearchFragment2) this.target;
                fragment.getClass();
                View view = (View) this.argument;
                view.findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
                view.findViewById(R.id.pb_empty).setVisibility(View.GONE);
                // Same view toggle, then reload on this fragment type.
                fragment.reload();
                return;
            }
            case 20:
                LevelPlayNativeAd.e((LevelPlayNativeAd) this.target, (IronSourceError) this.argument);
                return;
            case 21: {
                SearchFragment fragment = (SearchFragment) this.target;
                fragment.getClass();
                View view = (View) this.argument;
                view.findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
                view.findViewById(R.id.pb_empty).setVisibility(View.GONE);
                // Same view toggle, then search runs again on the search-screen fragment.
                fragment.search();
                return;
            }
            case 22: {
                CategoriesFragment fragment = (CategoriesFragment) this.target;
                fragment.getClass();
                View view = (View) this.argument;
                view.findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
                view.findViewById(R.id.pb_empty).setVisibility(View.GONE);
                // Same view toggle, then loadCategories.
                fragment.loadCategories();
                return;
            }
            case 23: {
                LiveSearchFragment fragment = (LiveSearchFragment) this.target;
                fragment.getClass();
                View view = (View) this.argument;
                view.findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
                view.findViewById(R.id.pb_empty).setVisibility(View.GONE);
                // Same view toggle, then loadLiveSearch.
                fragment.loadLiveSearch();
                return;
            }
            case 24: {
                IntentHandler handler = (IntentHandler) this.target;
                // The intent goes straight to the handler on whichever thread runs this task.
                handler.handleIntent((Intent) this.argument);
                return;
            }
            case 25: {
                Object unused = FirebaseMessaging.k;
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                firebaseMessaging.getClass();
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                try {
                    // blockingGetToken waits on the running thread, and the task source is
                    // completed with either the token or the exception thrown while getting it.
                    taskCompletionSource.setResult(firebaseMessaging.blockingGetToken());
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
            }
            default: {
                // Any opcode without its own case lands here, so the target must be a ResultSource
                // and the argument a TaskCompletionSource.
                ResultSource source = (ResultSource) this.target;
                source.getClass();
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                try {
                    // produce runs on this thread, and its result or thrown exception settles the
                    // task source as in case 25.
                    taskCompletionSource.setResult(source.produce());
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
            }
        }
    }


    /**
     * Builds a write task: the opcode is fixed at 11, so run sends the bytes through the writer's
     * output stream.
     */
    public DispatchRunnable(RtspWriter writer, byte[] bytes, ArrayReadOnlyList unused) {
        this.opcode = 11;
        this.target = writer;
        this.argument = bytes;
    }

}
