/*
 * Wraps a plain Runnable as an AbstractTask so it can carry a time and TaskContext through the
 * scheduler.
 */
package dispatch;

import coroutines.DebugStrings;
import tasks.TaskContext;

public final class RunnableTask extends AbstractTask {
    public final Runnable block;

    public RunnableTask(Runnable block, long time, TaskContext taskContext) {
        super(time, taskContext);
        this.block = block;
    }

    @Override
    public final void run() {
        // The finally block runs whether block returns or throws, and it dereferences taskContext,
        // so a null context throws NullPointerException there.
        try {
            this.block.run();
        } finally {
            this.taskContext.getClass();
        }
    }

    @Override
    public final String toString() {
        // For a class named Worker at time 100 this gives "Task[Worker@<hex>, 100, <context>]"; an
        // anonymous class has an empty simple name, so the text starts "Task[@".
        StringBuilder sb = new StringBuilder("Task[");
        sb.append(block.getClass().getSimpleName());
        sb.append("@");
        sb.append(DebugStrings.hexAddress(block));
        sb.append(", ");
        sb.append(time);
        sb.append(", ");
        sb.append(taskContext);
        sb.append("]");
        return sb.toString();
    }
}
