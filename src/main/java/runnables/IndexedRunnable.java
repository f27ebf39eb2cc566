/*
 * A runnable that carries an int kind and three untyped payloads; run acts only when kind is 29,
 * casting c to an ExecutorService, and is a no-op for every other kind.
 */
package runnables;

import java.util.concurrent.ExecutorService;

// Kind 29 is the metadata load on its one-thread pool (c), which is shut down when it is done.
public class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object a, b, c;

    public IndexedRunnable(int kind, Object a, Object b, Object c) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        if (kind == 29) ((ExecutorService) c).shutdown();
    }
}
