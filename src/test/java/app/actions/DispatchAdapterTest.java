/*
 * Tests five roles of DispatchAdapter, each set up by its constructor arguments. They are a rope
 * builder over a stack of byte pieces, an RTSP header collector, static argument coercion and
 * comparison for evaluable functions, a streaming period's load-error handler, and a pool of
 * reusable buffers.
 */
package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

import bytes.ImmutableBytes;
import bytes.RopeBytes;
import evaluable.EvaluableException;
import evaluable.EvaluableType;
import loading.Loadable;
import loading.Loader;
import pooling.ReusableBuffer;
import shared.FunctionSpec;
import streaming.StreamingPeriod;
import rtsp.RtspHeaderSet;
import tokens.GreaterOrEqual;
import tokens.Less;

@RunWith(RobolectricTestRunner.class)
public class DispatchAdapterTest {

    @Test
    public void smallRopePiecesMergeUnderALargerOne() {
        DispatchAdapter adapter = new DispatchAdapter(11);
        ImmutableBytes a = new ImmutableBytes(new byte[1]);
        ImmutableBytes b = new ImmutableBytes(new byte[1]);
        adapter.addRope(a);
        adapter.addRope(b);
        // Pushing a 10-byte piece onto two 1-byte pieces first merges a and b into a 2-byte rope,
        // then puts that rope under the new piece. That leaves a single 12-byte rope whose left
        // child is the a-b rope.
        adapter.addRope(new ImmutableBytes(new byte[10]));
        Stack<?> stack = (Stack<?>) adapter.target;
        assertEquals(1, stack.size());
        RopeBytes rope = (RopeBytes) stack.peek();
        assertEquals(12, rope.size());
        assertSame(a, ((RopeBytes) rope.left).left);
        assertSame(b, ((RopeBytes) rope.left).right);
    }

    @Test
    public void rtspHeadersAreParsedUnderStandardNames() {
        DispatchAdapter adapter = new DispatchAdapter("agent", "s1", 7);
        // The line without a colon is skipped. A value with no space after its colon is still
        // read. Lower-case names are stored under their standard capitalisation.
        adapter.parseHeaders(Arrays.asList("content-length: 5", "no colon here", "www-authenticate:Basic"));
        // The helper also carries the user agent, session and sequence number given to the
        // constructor, with the sequence number as text.
        RtspHeaderSet headers = adapter.newHelper();
        assertEquals("7", headers.get("CSeq"));
        assertEquals("s1", headers.get("session"));
        assertEquals("agent", headers.get("User-Agent"));
        assertEquals("5", headers.get("Content-Length"));
        assertEquals("Basic", headers.get("WWW-Authenticate"));
    }

    @Test
    public void integersBecomeNumbersWhereDeclaredAndComparisonsFollowTheOperator() {
        FunctionSpec spec = new FunctionSpec(Arrays.asList(
                new FunctionSpec.Arg(EvaluableType.NUMBER), new FunctionSpec.Arg(EvaluableType.INTEGER)));
        ArrayList<Object> args = new ArrayList<>(Arrays.asList(3L, 4L, 5L, "s"));
        // Only the first argument is declared NUMBER, so 3L becomes 3.0. The INTEGER argument
        // stays a Long. Arguments past the declared ones, 5L and "s", pass through unchanged.
        assertEquals(Arrays.asList(3.0, 4L, 5L, "s"), DispatchAdapter.coerceValues(spec, args));
        ArrayList<Object> withNull = new ArrayList<>();
        withNull.add(null);
        try {
            // A null argument has no type to check against the spec, so coercion throws.
            DispatchAdapter.coerceValues(spec, withNull);
            throw new AssertionError("null has no type");
        } catch (EvaluableException expected) {
            assertEquals("Unable to find type for null", expected.getMessage());
        }
        // Less is strict, so 2 < 2 is false, while GreaterOrEqual accepts equal operands.
        assertTrue(DispatchAdapter.compareOperands(Less.INSTANCE, (Comparable) 1L, (Comparable) 2L));
        assertTrue(DispatchAdapter.compareOperands(GreaterOrEqual.INSTANCE, (Comparable) 2L, (Comparable) 2L));
        assertFalse(DispatchAdapter.compareOperands(Less.INSTANCE, (Comparable) 2L, (Comparable) 2L));
    }

    @Test
    public void loadErrorIsKeptOnTheLivePeriod() {
        StreamingPeriod period = new StreamingPeriod(null);
        IOException error = new IOException("reset");
        // The live period gives up on the first error and keeps that error on itself.
        assertSame(Loader.DONT_RETRY, new DispatchAdapter(period, 0).onLoadError(new Loadable() {}, 0, 0, error, 1));
        assertSame(error, period.loadError);
    }

    @Test
    public void bufferPoolKeepsAtMostTen() {
        DispatchAdapter pool = new DispatchAdapter(17);
        List<ReusableBuffer> given = new ArrayList<>();
        // Eleven buffers are recycled, but the pool keeps only ten, so the eleventh is dropped.
        for (int i = 0; i < 11; i++) {
            given.add(new ReusableBuffer());
            pool.recycle(given.get(i));
        }
        for (int i = 0; i < 10; i++) {
            // Buffers come back in the order they were recycled, and the eleventh obtain has to
            // make a new one.
            assertSame(given.get(i), pool.obtainBuffer());
        }
        assertNotSame(given.get(10), pool.obtainBuffer());
    }
}
