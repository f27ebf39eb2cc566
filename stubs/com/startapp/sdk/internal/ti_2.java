// Stands in for a Start.io internal counter: a counts one event.
package com.startapp.sdk.internal;

public class ti_2 {
    public int count;

    public void a() { count++; }
}
