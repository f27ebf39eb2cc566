/*
 * Gives each thread a numbered name; the counter starts at 0 and increments first, so the first
 * thread is ads-worker-1.
 */
package com.yandex.mobile.ads.impl

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Names the ad worker threads in order of creation. */
class qg2 : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(r: Runnable) = Thread(r, "ads-worker-" + count.incrementAndGet())
}
