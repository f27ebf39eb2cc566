/*
 * Keeps the varargs array exactly as passed, in call order.
 */
package scheduling;

public class SchedulerFactory {
    public final Object[] deps;

    public SchedulerFactory(Object... deps) {
        this.deps = deps;
    }
}
