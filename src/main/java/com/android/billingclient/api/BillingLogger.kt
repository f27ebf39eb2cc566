/*
 * Three logging calls, one per record type; each accepts null.
 */
package com.android.billingclient.api

import com.google.android.gms.internal.play_billing.zzjh
import com.google.android.gms.internal.play_billing.zzjl
import com.google.android.gms.internal.play_billing.zzks

/** The billing client's event logger. */
interface BillingLogger {
    fun logBillingEvent(event: zzjh?)
    fun logBillingDetails(details: zzjl?)
    fun logBillingRecord(record: zzks?)
}
