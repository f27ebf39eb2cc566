/*
 * failure hides the Failure type behind Any, and adError builds an AdError under Pangle's error
 * domain.
 */
package com.android.billingclient.api

import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.gms.ads.AdError

/** Failure helpers: failure wraps a throwable as a failed result, adError makes an error of the mediated SDK. */
object Failures {
    class Failure(@JvmField val exception: Throwable) {
        /**
         * An IOException with message x prints as Failure(java.io.IOException: x).
         */
        override fun toString() = "Failure($exception)"
    }

    @JvmStatic
    fun failure(t: Throwable): Any = Failure(t)

    @JvmStatic
    fun adError(code: Int, message: String): AdError = AdError(code, message, PangleMediationAdapter.ERROR_DOMAIN)
}
