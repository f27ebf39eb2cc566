/*
 * Executor-backed dispatcher that owns one TaskScheduler, built from the core and maximum sizes,
 * name and keep-alive given by subclasses. Both dispatch paths go through
 * TaskScheduler.dispatchDefault, and getExecutor exposes that same scheduler so plain Executor
 * users share its threads.
 */
package dispatch;

import java.util.concurrent.Executor;

import coroutines.ExecutorDispatcher;
import execution.ExecutionContext;

public abstract class SchedulerDispatcher extends ExecutorDispatcher {

    public final TaskScheduler scheduler;

    public SchedulerDispatcher(int coreSize, int maxSize, String name, long keepAlive) {
        this.scheduler = new TaskScheduler(coreSize, maxSize, name, keepAlive);
    }

    @Override
    public final void dispatch(ExecutionContext context, Runnable runnable) {
        // dispatch passes false and 6, dispatchYield passes true and 2; neither uses the
        // ExecutionContext.
        TaskScheduler.dispatchDefault(this.scheduler, runnable, false, 6);
    }

    @Override
    public final void dispatchYield(ExecutionContext context, Runnable runnable) {
        TaskScheduler.dispatchDefault(this.scheduler, runnable, true, 2);
    }

    @Override
    public final Executor getExecutor() {
        return this.scheduler;
    }
}
