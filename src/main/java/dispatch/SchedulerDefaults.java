/*
 * Holds one package-wide DefaultDispatcher, created when the class first loads.
 */
package dispatch;

final class SchedulerDefaults {

    static final SchedulerDispatcher dispatcher = new DefaultDispatcher();
}
