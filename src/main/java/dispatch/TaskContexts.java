/*
 * Holds the shared TaskContext(0) that execute and dispatchDefault attach to their tasks.
 */
package dispatch;

import tasks.TaskContext;

final class TaskContexts {

    static final TaskContext defaultContext = new TaskContext(0);
}
