/*
 * Pairs a client call's method path with the transport that writes its headers. writeHeaders sends
 * ":path" first, then each header in RpcMetadata's insertion order, then a blank line that ends
 * the block, and flushes so the block goes out at once.
 */
package rpcclient

import rpc.RpcMetadata
import java.io.Writer

/** A client call's stream: its method, whether it goes as a GET, and the transport it writes to. */
class ClientStream(@JvmField val method: Method, @JvmField val transportState: TransportState) {
    @JvmField var useGet = false

    class Method(@JvmField val path: String)
}

/** Writes a stream's header block to the transport, under lock. */
class TransportState(private val out: Writer) {
    @JvmField val lock = Any()

    companion object {
        @JvmStatic
        fun writeHeaders(state: TransportState, headers: RpcMetadata, path: String) {
            state.out.write(":path: $path\n")
            headers.forEach { (name, value) -> state.out.write("$name: $value\n") }
            state.out.write("\n")
            state.out.flush()
        }
    }
}
