/*
 * An Executor that spreads tasks over daemon worker threads. dispatch wraps a Runnable as a task
 * and puts it on the caller's own queue when the caller is one of this scheduler's workers,
 * otherwise on the global queue. It then releases one permit and may start a worker. Workers
 * search their own queue, then the global queue, then their peers. With nothing found they wait
 * for a permit up to idleWorkerKeepAlive nanoseconds and retire on timeout. The workers list, the
 * permits and the parked count together decide when a new thread starts.
 */
package dispatch;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.TaskContext;

/**
 * Runs tasks on worker threads, each with its own WorkQueue; tasks from other threads, and those a
 * full queue hands back, go to the global queue. Idle workers steal from the others.
 */
public final class TaskScheduler implements Executor {

    public final int corePoolSize;
    public final int maxPoolSize;
    public final String schedulerName;
    public final long idleWorkerKeepAlive;
    /**
     * Unbounded; holds tasks from non-worker threads, tasks a local queue hands back, and the
     * leftovers of retiring workers.
     */
    final ConcurrentLinkedQueue<AbstractTask> globalQueue = new ConcurrentLinkedQueue<>();
    /**
     * A copy-on-write list lets findTask scan peers without locking, while every add and remove
     * happens under synchronized(workers).
     */
    final List<Worker> workers = new CopyOnWriteArrayList<>();
    /**
     * Starts at zero; each dispatch adds one and each worker that wakes takes one, so unused
     * permits stay banked.
     */
    private final Semaphore permits = new Semaphore(0);
    /**
     * Counts workers currently waiting for a permit.
     */
    private final AtomicInteger parked = new AtomicInteger();
    private final AtomicInteger created = new AtomicInteger();

    public TaskScheduler(int corePoolSize, int maxPoolSize, String schedulerName, long idleWorkerKeepAlive) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.schedulerName = schedulerName;
        this.idleWorkerKeepAlive = idleWorkerKeepAlive;
    }

    // Bit 2 of the mask takes the default context, bit 4 the default tail flag (false).
    public static void dispatchDefault(TaskScheduler scheduler, Runnable block, boolean tailDispatch, int mask) {
        // Example: mask 4 forces tailDispatch to false, while mask 0 passes it through as given.
        scheduler.dispatch(block, TaskContexts.defaultContext, (mask & 4) == 0 && tailDispatch);
    }

    @Override
    public void execute(Runnable command) {
        // Always uses the default context and never tail-dispatches.
        dispatch(command, TaskContexts.defaultContext, false);
    }

    public void dispatch(Runnable block, TaskContext taskContext, boolean tailDispatch) {
        // A Runnable that is already a task keeps its own context, and taskContext is then
        // ignored.
        AbstractTask task = block instanceof AbstractTask ? (AbstractTask) block : new RunnableTask(block, System.nanoTime(), taskContext);
        Thread current = Thread.currentThread();
        AbstractTask rest = task;
        if (current instanceof Worker && ((Worker) current).scheduler() == this) {
            // A non-null result is a task the local queue handed back, and it goes to the global
            // queue below.
            rest = ((Worker) current).queue.addLast(task);
            // A tail dispatch kept locally needs no permit or new worker: the calling worker finds
            // it in its own queue once the current task ends.
            if (rest == null && tailDispatch) {
                return;
            }
        }
        if (rest != null) {
            globalQueue.add(rest);
        }
        // A banked permit lets a worker that parks later return at once instead of waiting.
        permits.release();
        // Example: core 4, max 8, five workers, none parked: a task whose context mode is 1 starts
        // a sixth, and any other mode starts none.
        int limit = task.taskContext.mode == 1 ? maxPoolSize : corePoolSize;
        synchronized (workers) {
            // A parked worker will take the permit, so a new thread starts only when none is
            // parked and the limit allows. The test runs under the lock so two dispatches cannot
            // both pass it.
            if (parked.get() == 0 && workers.size() < limit) {
                Worker worker = new Worker();
                workers.add(worker);
                worker.start();
            }
        }
    }

    final class Worker extends Thread {
        final WorkQueue queue = new WorkQueue();

        Worker() {
            // Numbers come from a counter that never decreases, so a retired worker's number is
            // never reused.
            super(schedulerName + "-worker-" + created.incrementAndGet());
            // Daemon threads do not keep the JVM alive.
            setDaemon(true);
        }

        TaskScheduler scheduler() {
            return TaskScheduler.this;
        }

        private AbstractTask findTask() {
            AbstractTask task = queue.pollBuffer();
            if (task == null) {
                task = globalQueue.poll();
            }
            // The scan runs up to 256 rounds over all peers and stops at the first stolen task;
            // rounds 128 to 255 pass true as stealTask's second argument.
            for (int i = 0; task == null && i < 256; i++) {
                for (Worker other : workers) {
                    if (other != this && (task = other.queue.stealTask(i, i >= 128)) != null) {
                        break;
                    }
                }
            }
            return task;
        }

        @Override
        public void run() {
            while (true) {
                AbstractTask task;
                while ((task = findTask()) != null) {
                    try {
                        task.run();
                    } catch (Throwable e) {
                        // The failure goes to the thread's handler and the loop goes on, so one
                        // failing task does not end the worker.
                        getUncaughtExceptionHandler().uncaughtException(this, e);
                    }
                }
                // Raised before waiting, so dispatch counts this worker as available and starts no
                // extra thread.
                parked.incrementAndGet();
                boolean woken;
                try {
                    woken = permits.tryAcquire(idleWorkerKeepAlive, TimeUnit.NANOSECONDS);
                } catch (InterruptedException e) {
                    // An interrupt is treated like a timeout, so the worker goes on to retire.
                    woken = false;
                }
                parked.decrementAndGet();
                if (!woken) {
                    synchronized (workers) {
                        // Leaving the list first makes new dispatches count this worker out, and
                        // its local tasks then move to the global queue so none are stranded.
                        workers.remove(this);
                    }
                    while ((task = queue.pollBuffer()) != null) {
                        globalQueue.add(task);
                    }
                    // A task dispatched while this worker retired saw it parked and started no
                    // other: it looks at the queue again once it has left the list.
                    synchronized (workers) {
                        if (globalQueue.isEmpty()) {
                            return;
                        }
                        // Back at the top of the loop, findTask takes the waiting work from the
                        // global queue.
                        workers.add(this);
                    }
                }
            }
        }
    }
}
