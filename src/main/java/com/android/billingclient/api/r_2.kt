package com.android.billingclient.api

import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.gms.ads.AdError

/** Static helpers; y wraps a throwable as a failed result, z makes an error of the mediated SDK. */
object r_2 {
    class Failure(@JvmField val exception: Throwable) {
        override fun toString() = "Failure($exception)"
    }

    @JvmStatic
    fun y(t: Throwable): Any = Failure(t)

    @JvmStatic
    fun z(code: Int, message: String): AdError = AdError(code, message, PangleMediationAdapter.ERROR_DOMAIN)
}
