// Stands in for a Start.io internal task: c runs its work once.
package com.startapp.sdk.internal;

public class k8_2 {
    public Runnable work;

    public void c() {
        Runnable r = work;
        work = null;
        if (r != null) r.run();
    }
}
