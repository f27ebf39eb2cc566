/*
 * Appends four strings to the caller's builder and returns its full text: with "x" already there,
 * "1", "2", "3" and "4" give "x1234".
 */
package com.adcolony.sdk;

/**
 * String joining helper (not part of the ad SDK).
 */
public final class StringAppender {
    private StringAppender() {
    }

    public static String appendAll(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d).toString();
    }
}
