/*
 * A process-wide host that init creates once and get returns. factoryFor gives a TransportFactory
 * bound to one destination, and that factory's transports turn each event into bytes. Each send
 * appends the bytes, paired with the transport's name, to that destination's list in delivered.
 */
package transportruntime

import android.content.Context
import destinations.CctTarget
import encodings.PayloadEncoding
import transformers.LogTransformer

/** Event transport runtime: transports deliver their encoded events to their destination's queue. */
class RuntimeHost private constructor(@JvmField val context: Context) {
    @JvmField
    val delivered = HashMap<CctTarget, MutableList<Pair<String, ByteArray>>>()

    fun factoryFor(dest: CctTarget) = TransportFactory(this, dest)

    companion object {
        private var instance: RuntimeHost? = null

        @JvmStatic
        fun init(context: Context) {
            // Synchronized so that concurrent init calls create only one host; later calls keep
            // the first context, and the application context is kept when one exists, so no
            // activity is held.
            synchronized(this) { if (instance == null) instance = RuntimeHost(context.applicationContext ?: context) }
        }

        // Calling this before init throws.
        @JvmStatic
        fun get(): RuntimeHost = instance ?: throw IllegalStateException("Not initialized!")
    }
}

class TransportFactory(private val host: RuntimeHost, private val dest: CctTarget) {
    fun getTransport(name: String, encoding: PayloadEncoding, transformer: LogTransformer) =
        EventTransport(host, dest, name, transformer)
}

class EventTransport(
    private val host: RuntimeHost, private val dest: CctTarget, @JvmField val name: String,
    private val transformer: LogTransformer
) {
    fun send(event: Any?) {
        // The host itself is the lock, so concurrent sends never interleave their updates to the
        // map, and each destination's list keeps the order in which sends took the lock.
        synchronized(host) { host.delivered.getOrPut(dest) { ArrayList() }.add(name to transformer.apply(event)) }
    }
}
