/*
 * Singleton dispatcher that hands every runnable to the shared SchedulerDefaults scheduler under
 * TaskContexts.defaultContext and ignores the ExecutionContext. dispatch and dispatchYield differ
 * only in the boolean they pass, false versus true.
 */
package dispatch;

import coroutines.BaseDispatcher;
import execution.ExecutionContext;

public final class BlockingDispatcher extends BaseDispatcher {

    public static final BlockingDispatcher instance = new BlockingDispatcher();

    @Override
    public final void dispatch(ExecutionContext context, Runnable runnable) {
        SchedulerDefaults.dispatcher.scheduler.dispatch(runnable, TaskContexts.defaultContext, false);
    }

    @Override
    public final void dispatchYield(ExecutionContext context, Runnable runnable) {
        SchedulerDefaults.dispatcher.scheduler.dispatch(runnable, TaskContexts.defaultContext, true);
    }
}
