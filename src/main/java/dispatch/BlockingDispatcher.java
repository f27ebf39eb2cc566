package dispatch;

import coroutines.BaseDispatcher;
import execution.ExecutionContext;
import tasks.TaskContext;

/**
 * Ignores the context and always hands work to the shared SchedulerDefaults.dispatcher scheduler
 * with the default task context.
 */
public final class BlockingDispatcher extends BaseDispatcher {

    public static final BlockingDispatcher instance = new BlockingDispatcher();

    @Override
    public final void dispatch(ExecutionContext context, Runnable runnable) {
        SchedulerDispatcher schedulerDispatcher = SchedulerDefaults.dispatcher;
        TaskContext taskContext = TaskContexts.defaultContext;
        schedulerDispatcher.scheduler.dispatch(runnable, taskContext, false);
    }

    @Override
    public final void dispatchYield(ExecutionContext context, Runnable runnable) {
        SchedulerDispatcher schedulerDispatcher = SchedulerDefaults.dispatcher;
        TaskContext taskContext = TaskContexts.defaultContext;
        // Same as dispatch, except that the final flag is true.
        schedulerDispatcher.scheduler.dispatch(runnable, taskContext, true);
    }
}
