/*
 * Wraps a task so that setting cancelled before run skips it; once run has passed the check,
 * setting the flag changes nothing.
 */
package scheduling

/** A task that runs unless [cancelled] was set first. */
class CancellableRunnable(private val task: Runnable) : Runnable {
    @JvmField
    var cancelled = false

    override fun run() {
        if (!cancelled) task.run()
    }
}
