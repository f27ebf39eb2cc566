package il

/** A task that runs unless [c] (cancelled) was set first. */
class n1_2(private val task: Runnable) : Runnable {
    @JvmField
    var c = false

    override fun run() {
        if (!c) task.run()
    }
}
