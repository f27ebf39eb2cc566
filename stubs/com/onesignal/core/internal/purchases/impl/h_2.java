// Stands in for OneSignal's purchase tracking: a counts a purchase check.
package com.onesignal.core.internal.purchases.impl;

public class h_2 {
    public int checks;

    public static void a(h_2 o) { o.checks++; }
}
