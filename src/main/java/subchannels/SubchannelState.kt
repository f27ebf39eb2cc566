/*
 * A mutable holder of a subchannel's latest state info and of whether it has been shut down.
 */
package subchannels

import rpc.ChannelStateInfo

class SubchannelState(@JvmField var state: ChannelStateInfo) {
    @JvmField
    var shutdown = false
}
