/*
 * Subclasses decide how a task runs; dispatchYield goes through dispatch unless overridden.
 */
package coroutines;

import execution.ExecutionContext;

public abstract class BaseDispatcher {

    public abstract void dispatch(ExecutionContext context, Runnable runnable);

    public void dispatchYield(ExecutionContext context, Runnable runnable) {
        dispatch(context, runnable);
    }
}
