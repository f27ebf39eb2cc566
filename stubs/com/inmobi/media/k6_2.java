// Stands in for an InMobi SDK internal: a component whose posted steps a, b and c start, stop and resume it.
package com.inmobi.media;

public class k6_2 {
    public int state;
    public Object last;

    public static void a(k6_2 o) { o.state = 1; }

    public static void b(k6_2 o) { o.state = 2; }

    public static void c(k6_2 o) { o.state = 3; }

    public static void a(k6_2 o, b2_2 event) { o.last = event; }
}
