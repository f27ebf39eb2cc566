// Stands in for a OneSignal application-lifecycle internal: b releases the waiter.
package com.onesignal.core.internal.application.impl;

import com.onesignal.common.threading.j;

public class n_2 {
    public static void b(j waiter) { waiter.latch.countDown(); }
}
