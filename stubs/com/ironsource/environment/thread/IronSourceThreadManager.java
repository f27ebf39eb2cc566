// Stands in for ironSource's thread manager: c releases a thread waiting on the latch.
package com.ironsource.environment.thread;

import java.util.concurrent.CountDownLatch;

public class IronSourceThreadManager {
    public static void c(CountDownLatch latch) { latch.countDown(); }
}
