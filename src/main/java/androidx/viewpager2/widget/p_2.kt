package androidx.viewpager2.widget

import j0.g_2

/** Posted task chosen by [kind]; 3 reports a failed font request with its status. */
class p_2(@JvmField val callback: Any, @JvmField val status: Int, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (callback as g_2).onTypefaceRequestFailed(status)
    }
}
