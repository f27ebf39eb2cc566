package j3

/** Where a timestamp search landed: type 0 found, -1 too late, -2 too early, -3 nothing in range. */
class g_2(@JvmField val type: Int, @JvmField val time: Long, @JvmField val position: Long) {
    companion object {
        @JvmField
        val d = g_2(-3, -9223372036854775807L, -1L)
    }
}

/** Input being extracted: f its position, d its length; e peeks bytes without consuming them. */
interface l_2 {
    val f: Long
    val d: Long
    fun e(buffer: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean
}

/** An input over bytes held in memory. */
class ArrayInput(private val data: ByteArray, override val f: Long = 0) : l_2 {
    override val d: Long get() = data.size.toLong()

    override fun e(buffer: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        if (f + length > data.size) {
            if (allowEndOfInput) return false
            throw java.io.EOFException()
        }
        System.arraycopy(data, f.toInt(), buffer, offset, length)
        return true
    }
}

/** Finds the position of a timestamp (e); l is told when seeking ended. */
interface h_2 {
    fun e(input: l_2, targetTimestamp: Long): g_2
    fun l()
}

/** Output of a track. */
interface h0_2

/** Output that drops what it is given. */
class n_2 : h0_2

/** An extractor. */
interface o_2
