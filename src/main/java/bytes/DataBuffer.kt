/*
 * Holds bytes in one array that every call replaces: write appends a copy at the end, and
 * readBytes and readAll take bytes from the front.
 */
package bytes

/** Bytes written at the end and read from the front. */
class DataBuffer {
    private var data = ByteArray(0)

    val size: Long get() = data.size.toLong()

    fun write(bytes: ImmutableBytes) {
        data += bytes.data
    }

    fun readBytes(count: Int): ImmutableBytes {
        // A count above size, or below zero, makes copyOfRange throw before the buffer changes.
        val head = data.copyOfRange(0, count)
        data = data.copyOfRange(count, data.size)
        return ImmutableBytes(head)
    }

    fun readAll(): ImmutableBytes = readBytes(data.size)
}
