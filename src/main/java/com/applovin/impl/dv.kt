/*
 * A posted task that does nothing for any kind but 5, which casts the dispatcher and passes the
 * flag on.
 */
package com.applovin.impl

import audio.AudioEventDispatcher

/** Posted audio event; kind 5 reports a skip-silence change. */
class dv(@JvmField val kind: Int, @JvmField val dispatcher: Any, @JvmField val enabled: Boolean) : Runnable {
    override fun run() {
        if (kind == 5) (dispatcher as AudioEventDispatcher).skipSilenceEnabledChanged(enabled)
    }
}
