/*
 * An empty subclass that adds nothing to SchedulerBase.
 */
package dispatch;

import schedulers.SchedulerBase;

public final class DefaultDispatcher extends SchedulerBase {

}
