/*
 * Exercises the event-handling roles of MultiRoleHandler and ActionHolder with plain JUnit and no
 * Android runtime. Each role gets hand-made collaborators: a recording observer, a task queue, a
 * state listener, an attribute map, a frame logger, a header list and an HTTP callback. The tests
 * cover one-time subscription, FIFO hand-off, a listener that stops at shutdown, override merging,
 * capped frame logging, header validation and mapping HTTP status to a service response. Results
 * are read back from lists the stubs append to or from the collaborators' public fields.
 */
package app.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import bytes.DataBuffer;
import bytes.ImmutableBytes;
import disposables.ResourceHandle;
import http.HttpResponse;
import queueing.QueuedTask;
import reactive.SingleResultObserver;
import rest.ApiCallback;
import rest.ApiResponse;
import rest.HttpServiceCall;
import rpc.AttrKey;
import rpc.Attrs;
import rpc.ChannelStateInfo;
import settings.FrameSettings;
import slots.AtomicSlot;
import subchannels.SubchannelState;
import transport.ClientTransport;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class EventRolesTest {

    /**
     * Minimal handle that only records whether it was disposed, so the test can see that a
     * rejected subscription is cleaned up.
     */
    static class Handle implements ResourceHandle {
        boolean disposed;
        public void dispose() { disposed = true; }
        public boolean isDisposed() { return disposed; }
    }

    @Test
    public void observersAcceptOneSubscriptionAndPassValuesOn() {
        List<Object> seen = new ArrayList<>();
        SingleResultObserver downstream = new SingleResultObserver() {
            public void onSubscribe(ResourceHandle handle) { }
            public void onSuccess(Object value) { seen.add(value); }
            public void onError(Throwable error) { seen.add(error); }
        };
        // The AtomicSlot holds the single accepted subscription; the observer passes values on to
        // downstream.
        MultiRoleHandler observer = new MultiRoleHandler(2, new AtomicSlot(), downstream);
        observer.onSubscribe(new Handle());
        Handle second = new Handle();
        // A second onSubscribe is refused with IllegalStateException, and the refused handle is
        // disposed instead of being leaked.
        assertThrows(IllegalStateException.class, () -> observer.onSubscribe(second));
        assertTrue(second.disposed);
        // After a valid subscription, success values reach downstream unchanged.
        observer.onSuccess("v");
        assertEquals(List.of("v"), seen);

        // doOnSuccess: a failing side action turns the success into an error.
        RuntimeException boom = new RuntimeException("boom");
        List<Object> single = new ArrayList<>();
        ActionHolder doOnSuccess = new ActionHolder(0, new rx.SingleObserver() {
            public void onSubscribe(ResourceHandle d) { }
            public void onSuccess(Object value) { single.add(value); }
            public void onError(Throwable error) { single.add(error); }
        }, new rx.SingleDoOnSuccess(null, v -> { throw boom; }));
        doOnSuccess.onSuccess("v");
        assertEquals(List.of(boom), single);
    }

    @Test
    public void queueHandsTasksOutInOrder() throws Exception {
        // Built with null collaborators, this role acts as a queue of QueuedTask.
        MultiRoleHandler queue = new MultiRoleHandler(0, null, null);
        QueuedTask a = new QueuedTask("a");
        QueuedTask b = new QueuedTask("b");
        queue.enqueue(a);
        queue.enqueue(b);
        // Tasks leave in insertion order, whether through poll or take.
        assertSame(a, queue.poll());
        assertSame(b, queue.take());
        // poll on an empty queue returns null rather than blocking.
        assertNull(queue.poll());
        // Once primary is set, enqueue throws IllegalStateException instead of accepting more
        // work.
        queue.primary = a;
        assertThrows(IllegalStateException.class, () -> queue.enqueue(b));
    }

    @Test
    public void subchannelStateReachesListenerUntilShutdown() {
        List<ChannelStateInfo> heard = new ArrayList<>();
        SubchannelState state = new SubchannelState(new ChannelStateInfo("IDLE", null));
        MultiRoleHandler listener = new MultiRoleHandler(0, (rpc.StateListener) heard::add, state);
        // Before shutdown each state change is forwarded to the listener.
        listener.onStateChange(new ChannelStateInfo("READY", null));
        state.shutdown = true;
        // After shutdown the change is still recorded in the state, but the listener no longer
        // hears it.
        listener.onStateChange(new ChannelStateInfo("SHUTDOWN", null));
        assertEquals(List.of(new ChannelStateInfo("READY", null)), heard);
        assertEquals("SHUTDOWN", state.state.getState());
    }

    @Test
    public void attributeOverridesWinOverBase() {
        AttrKey name = new AttrKey("name");
        AttrKey port = new AttrKey("port");
        IdentityHashMap<Object, Object> base = new IdentityHashMap<>();
        base.put(name, "a");
        base.put(port, 1);
        // The builder starts from the base attributes; base is an IdentityHashMap, so keys match
        // by identity and not by equality.
        MultiRoleHandler builder = new MultiRoleHandler(new Attrs(base));
        // The override replaces "a" with "b" for name, while port keeps its base value 1.
        builder.putEntry(name, "b");
        Attrs attrs = builder.snapshot();
        assertEquals("b", attrs.data.get(name));
        assertEquals(1, attrs.data.get(port));
        // A second snapshot with no new entries returns the same Attrs instance.
        assertSame(attrs, builder.snapshot());
    }

    @Test
    public void frameLoggerShowsAtMost64Bytes() {
        List<String> lines = new ArrayList<>();
        Logger logger = Logger.getLogger(ClientTransport.class.getName());
        // Output at FINE is only produced when the transport logger is enabled at that level, so
        // the test raises it and captures records.
        logger.setLevel(Level.FINE);
        Handler capture = new Handler() {
            public void publish(LogRecord r) { lines.add(r.getMessage()); }
            public void flush() { }
            public void close() { }
        };
        logger.addHandler(capture);
        try {
            MultiRoleHandler frames = new MultiRoleHandler(Level.FINE);
            DataBuffer buffer = new DataBuffer();
            buffer.write(new ImmutableBytes(new byte[100]));
            // A 100-byte payload is logged with its real length 100, but only the first 64 bytes
            // are hex-printed before "...".
            frames.logData(0, 3, buffer, 100, true);
            // Settings are printed by name; the expected line shows id 4 as MAX_CONCURRENT_STREAMS
            // and id 7 as INITIAL_WINDOW_SIZE, with 4 first even though 7 was set first.
            frames.logSettings(1, new FrameSettings().set(7, 65535).set(4, 100));
        } finally {
            logger.removeHandler(capture);
        }
        assertEquals("INBOUND DATA: streamId=3 endStream=true length=100 bytes=" + "00".repeat(64) + "...", lines.get(0));
        assertEquals("OUTBOUND SETTINGS: ack=false settings={MAX_CONCURRENT_STREAMS=100, INITIAL_WINDOW_SIZE=65535}", lines.get(1));
    }

    @Test
    public void headersAreCheckedAndReplaced() {
        headerbuild.HeaderBuilder headers = new headerbuild.HeaderBuilder();
        headers.b.addAll(List.of("A", "1", "B", "2"));
        ActionHolder builder = new ActionHolder(0, null, headers);
        // Setting "a" removes the existing "A" pair regardless of case, then appends the name with
        // the value trimmed to "x".
        builder.setHeader("a", " x ");
        assertEquals(List.of("B", "2", "a", "x"), headers.b);
        // A name containing a tab is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> builder.setHeader("b\tc", "v"));
    }

    @Test
    public void httpReplyBecomesServiceResponse() {
        List<ApiResponse> responses = new ArrayList<>();
        ApiCallback callback = new ApiCallback() {
            public void onFailure(HttpServiceCall call, Throwable t) { }
            public void onResponse(HttpServiceCall call, ApiResponse response) { responses.add(response); }
        };
        MultiRoleHandler bridge = new MultiRoleHandler(0, callback, new HttpServiceCall());
        // A 500 reply becomes a response whose errorBody is "down" and whose body is null.
        bridge.onResponse(new http.HttpCall() { }, new HttpResponse(500, "down"));
        // A 200 reply puts its text into body.
        bridge.onResponse(new http.HttpCall() { }, new HttpResponse(200, "ok"));
        assertEquals("down", responses.get(0).errorBody);
        assertNull(responses.get(0).body);
        assertEquals("ok", responses.get(1).body);
    }
}
