/*
 * A fixed 128-slot ring of AbstractTask, filled by addLast and drained by pollBuffer and
 * stealTask. producerIndex and consumerIndex grow without bound and are masked with 127 to pick a
 * slot. pollBuffer claims slots by advancing consumerIndex with compare-and-set, while stealTask
 * empties a slot without moving the index. blockingTasksInBuffer counts queued tasks whose context
 * mode is 1.
 */
package dispatch;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class WorkQueue {

    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask");
    /**
     * Field updaters give atomic operations on the volatile ints below; the names must match those
     * fields and the fields must stay volatile int, or newUpdater throws when the class loads.
     */
    public static final AtomicIntegerFieldUpdater producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");
    public static final AtomicIntegerFieldUpdater consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");
    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");
    public final AtomicReferenceArray buffer = new AtomicReferenceArray(128);
    private volatile int blockingTasksInBuffer;
    private volatile int consumerIndex;
    private volatile Object lastScheduledTask;
    private volatile int producerIndex;

    public final AbstractTask addLast(AbstractTask abstractTask) {
        // 127 = 128 - 1
        if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == 127) {
            // A full queue hands the task back to the caller, so at most 127 tasks are queued; for
            // example, producer 200 and consumer 73 differ by 127 and reject.
            return abstractTask;
        }
        // Counted before the slot is written, so the count can briefly include a task not yet
        // visible; a rejected task is never counted.
        if (abstractTask.taskContext.mode == 1) {
            blockingTasksInBufferUpdater.incrementAndGet(this);
        }
        // For example, producerIndex 130 writes slot 130 & 127 = 2.
        int index = producerIndexUpdater.get(this) & 127;
        AtomicReferenceArray buffer;
        // wait until a consumer has cleared the slot
        while (true) {
            buffer = this.buffer;
            if (buffer.get(index) == null) {
                break;
            }
            Thread.yield();
        }
        // The slot is filled before producerIndex advances, so a consumer that sees the new index
        // finds the task stored; null is returned on acceptance.
        buffer.lazySet(index, abstractTask);
        producerIndexUpdater.incrementAndGet(this);
        return null;
    }

    public final AbstractTask pollBuffer() {
        while (true) {
            int consumer = consumerIndexUpdater.get(this);
            if (consumer - producerIndexUpdater.get(this) == 0) {
                return null;
            }
            int index = consumer & 127;
            // Winning the compare-and-set claims this slot; a loser rereads the index and retries.
            if (consumerIndexUpdater.compareAndSet(this, consumer, consumer + 1)) {
                AbstractTask abstractTask = (AbstractTask) this.buffer.getAndSet(index, null);
                // Null means a stealer already emptied the slot, so the claimed index is skipped
                // and the loop continues.
                if (abstractTask != null) {
                    if (abstractTask.taskContext.mode == 1) {
                        blockingTasksInBufferUpdater.decrementAndGet(this);
                    }
                    return abstractTask;
                }
            }
        }
    }

    public final AbstractTask stealTask(int index, boolean blocking) {
        int slot = index & 127;
        AtomicReferenceArray buffer = this.buffer;
        AbstractTask abstractTask = (AbstractTask) buffer.get(slot);
        // Only a task whose blocking kind matches the flag is taken.
        if (abstractTask == null || (abstractTask.taskContext.mode == 1) != blocking) {
            return null;
        }
        do {
            // Only one of competing stealers and pollers can clear the slot; the loop retries only
            // while the slot still holds the same task.
            if (buffer.compareAndSet(slot, abstractTask, null)) {
                if (blocking) {
                    blockingTasksInBufferUpdater.decrementAndGet(this);
                }
                return abstractTask;
            }
        } while (buffer.get(slot) == abstractTask);
        return null;
    }
}
