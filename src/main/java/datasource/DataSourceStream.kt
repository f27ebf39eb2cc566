/*
 * Passes single-byte reads, bulk reads and close straight to the wrapped stream; every other
 * InputStream method keeps its base behaviour.
 */
package datasource

import java.io.InputStream

/** The stream a loader hands its parser. */
open class DataSourceStream(private val source: InputStream) : InputStream() {
    override fun read(): Int = source.read()

    override fun read(b: ByteArray, off: Int, len: Int): Int = source.read(b, off, len)

    override fun close() = source.close()
}
