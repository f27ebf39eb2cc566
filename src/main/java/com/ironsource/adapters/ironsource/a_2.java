package com.ironsource.adapters.ironsource;

public final class a_2 {
    // Wall clock in ms; app-open ads compare their load time against it.
    public static long n() {
        return System.currentTimeMillis();
    }

    // The prefix followed by the value.
    public static String r(long value, String prefix) {
        return prefix + value;
    }
}
