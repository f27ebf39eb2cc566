/*
 * DispatchRunnable, given a ResultSource, hands the source's value or its thrown exception to a
 * TaskCompletionSource.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;

import work.ResultSource;

public class DispatchRunnableTest {
    // The default role completes the task with what the source produces, or fails it with what it throws.
    @Test
    public void resultSourceCompletesOrFailsTheTask() {
        TaskCompletionSource<Object> done = new TaskCompletionSource<>();
        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        IllegalStateException error = new IllegalStateException();
        // run() is called directly on the test thread, so each task is already complete when the
        // asserts read it.
        new DispatchRunnable(99, (ResultSource) () -> "value", done).run();
        new DispatchRunnable(99, (ResultSource) () -> { throw error; }, failed).run();
        assertEquals("value", done.getTask().getResult());
        // The task's exception is the very instance the source threw, not a wrapper.
        assertEquals(error, failed.getTask().getException());
    }
}
