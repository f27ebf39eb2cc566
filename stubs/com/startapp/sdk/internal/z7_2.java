// Stands in for a Start.io internal flag: a sets it.
package com.startapp.sdk.internal;

public class z7_2 {
    public boolean done;

    public static void a(z7_2 o) { o.done = true; }
}
