/*
 * Reads wall-clock time and joins a prefix to a number.
 */
package com.ironsource.adapters.ironsource;

public final class TimeUtils {
    // Wall clock in ms; app-open ads compare their load time against it.
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    // The prefix followed by the value.
    public static String withPrefix(long value, String prefix) {
        // Plain concatenation: withPrefix(5, "id") gives "id5".
        return prefix + value;
    }
}
