/*
 * Defines attribute keys and maps, and a channel state with an optional error that StateListener
 * receives.
 */
package rpc

/** A key of [Attrs], compared by identity. */
class AttrKey(@JvmField val name: String) {
    override fun toString() = name
}

class Attrs(@JvmField val data: Map<*, *>)

data class ChannelStateInfo(val state: String, val error: Throwable? = null)

interface StateListener {
    fun onStateChange(state: ChannelStateInfo)
}
