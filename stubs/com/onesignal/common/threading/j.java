// Stands in for a OneSignal threading internal: a one-shot wait that can be released.
package com.onesignal.common.threading;

import java.util.concurrent.CountDownLatch;

public class j {
    public final CountDownLatch latch = new CountDownLatch(1);
}
