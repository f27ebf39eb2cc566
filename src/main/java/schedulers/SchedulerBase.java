/*
 * Fixes the dispatcher's sizes at construction: a four-core device gets 4 core workers, and a
 * one-core device still gets 2.
 */
package schedulers;

import dispatch.SchedulerDispatcher;

// The shared scheduler with its default sizes: at least two core workers, 60 s keep-alive.
public class SchedulerBase extends SchedulerDispatcher {

    public SchedulerBase() {
        super(Math.max(2, Runtime.getRuntime().availableProcessors()), 2097150, "DefaultDispatcher", 60_000_000_000L);
    }
}
