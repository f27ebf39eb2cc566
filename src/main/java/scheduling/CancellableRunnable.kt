package scheduling

/** A task that runs unless [c] (cancelled) was set first. */
class CancellableRunnable(private val task: Runnable) : Runnable {
    @JvmField
    var c = false

    override fun run() {
        if (!c) task.run()
    }
}
