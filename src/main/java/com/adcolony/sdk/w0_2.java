package com.adcolony.sdk;

/**
 * String joining helper (not part of the ad SDK).
 */
public final class w0_2 {
    private w0_2() {
    }

    public static String k(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d).toString();
    }
}
