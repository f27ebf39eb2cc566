package androidx.work

/** A work operation whose state is published as it changes. */
interface a0_2 {
    fun b(): Boolean

    companion object {
        @JvmField
        val g8: Any = Operation.IN_PROGRESS
    }
}
