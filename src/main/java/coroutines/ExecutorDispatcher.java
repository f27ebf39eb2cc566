/*
 * A dispatcher that must also expose the Executor behind it.
 */
package coroutines;

import java.util.concurrent.Executor;

public abstract class ExecutorDispatcher extends BaseDispatcher {

    public abstract Executor getExecutor();
}
