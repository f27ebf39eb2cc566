/*
 * A task's mode stored as an int; toString calls mode 1 Blocking and every other value, not just
 * 0, Non-blocking.
 */
package tasks;

// The mode of a scheduled task: 0 non-blocking, 1 blocking.
public class TaskContext {

    public final int mode;

    public TaskContext(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return mode == 1 ? "Blocking" : "Non-blocking";
    }
}
