/*
 * Base for schedulable work: a Runnable carrying a time value and a TaskContext, whose mode
 * WorkQueue reads to count blocking tasks.
 */
package dispatch;

import tasks.TaskContext;

public abstract class AbstractTask implements Runnable {

    public long time;
    public TaskContext taskContext;

    public AbstractTask(long time, TaskContext taskContext) {
        this.time = time;
        this.taskContext = taskContext;
    }
}
