package com.android.billingclient.api

/** Static helpers; y wraps a throwable as a failed result. */
object r_2 {
    class Failure(@JvmField val exception: Throwable) {
        override fun toString() = "Failure($exception)"
    }

    @JvmStatic
    fun y(t: Throwable): Any = Failure(t)
}
