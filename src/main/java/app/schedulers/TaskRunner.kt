/*
 * now reads the wall clock in milliseconds; it is open so that a subclass can supply another time.
 */
package app.schedulers

open class TaskRunner {
    open fun now() = System.currentTimeMillis()

    companion object {
        @JvmField val DEFAULT = TaskRunner()
    }
}
