/*
 * Joins two byte strings into one flat copy and records how deeply ropes nest; isBalanced compares
 * the total length with a Fibonacci table indexed by that depth.
 */
package bytes

/** Two byte strings joined; depth grows with nesting. */
class RopeBytes(@JvmField val left: ImmutableBytes, @JvmField val right: ImmutableBytes) : ImmutableBytes(left.data + right.data) {
    @JvmField val totalLength = left.size() + right.size()
    /**
     * A flat operand counts as depth 0, so a rope of two flat strings has depth 1 and needs only
     * length 1 to be balanced, while depth 2 needs 2.
     */
    private val depth: Int = maxOf(depthOf(left), depthOf(right)) + 1

    override fun size() = totalLength

    /** A rope is balanced when it is at least as long as the Fibonacci bound of its depth. */
    override fun isBalanced() = totalLength >= MIN_LENGTH_BY_DEPTH[depth]

    companion object {
        @JvmField
        val MIN_LENGTH_BY_DEPTH: IntArray = run {
            val list = arrayListOf(1, 1)
            // The sum is taken as Long so the last test cannot overflow; growth stops at the
            // largest Fibonacci number within Int.MAX_VALUE.
            while (list[list.size - 1].toLong() + list[list.size - 2] <= Int.MAX_VALUE) {
                list.add(list[list.size - 1] + list[list.size - 2])
            }
            // A final Int.MAX_VALUE entry bounds one more depth, and only a length of
            // Int.MAX_VALUE meets it.
            list.add(Int.MAX_VALUE)
            list.toIntArray()
        }

        private fun depthOf(b: ImmutableBytes) = if (b is RopeBytes) b.depth else 0
    }
}
