/*
 * DefaultDispatcher and BlockingDispatcher both run tasks on the shared scheduler's workers.
 * WorkQueue keeps a bounded buffer and steals tasks according to the mode asked for.
 */
package dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import tasks.TaskContext;

public class SchedulerTest {

    @Test
    public void dispatchersRunTasksOnSchedulerWorkers() throws Exception {
        BlockingQueue<String> threads = new ArrayBlockingQueue<>(2);
        // Dispatch returns at once, so the polls below wait up to 5 s each for the worker's thread
        // name.
        new DefaultDispatcher().dispatch(null, () -> threads.add(Thread.currentThread().getName()));
        BlockingDispatcher.instance.dispatchYield(null, () -> threads.add(Thread.currentThread().getName()));
        assertTrue(threads.poll(5, TimeUnit.SECONDS).startsWith("DefaultDispatcher-worker-"));
        assertTrue(threads.poll(5, TimeUnit.SECONDS).startsWith("DefaultDispatcher-worker-"));
    }

    @Test
    public void workQueueHandsBackWhenFullAndStealsOnlyTheAskedMode() {
        WorkQueue queue = new WorkQueue();
        TaskContext blocking = new TaskContext(1);
        RunnableTask first = new RunnableTask(() -> { }, 0, blocking);
        // addLast returns null when it accepts a task.
        assertNull(queue.addLast(first));
        // After this loop the queue holds 127 tasks, and only first has the TaskContext(1)
        // context.
        for (int i = 1; i < 127; i++) {
            assertNull(queue.addLast(new RunnableTask(() -> { }, i, new TaskContext(0))));
        }
        RunnableTask extra = new RunnableTask(() -> { }, 127, blocking);
        // The 128th task is not accepted and comes back to the caller, who must run or requeue it.
        assertSame(extra, queue.addLast(extra));
        // Neither of these two argument pairs takes anything, while stealTask(0, true) below
        // returns first, the one task built with the TaskContext(1) context.
        assertNull(queue.stealTask(1, true));
        assertNull(queue.stealTask(0, false));
        assertSame(first, queue.stealTask(0, true));
        // pollBuffer then yields the oldest remaining task, whose time is 1.
        assertEquals(1L, queue.pollBuffer().time);
    }
}
