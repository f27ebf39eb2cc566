/*
 * Gives every thread it creates the same name; each thread takes its daemon flag and priority from
 * the thread that creates it, as java.lang.Thread does.
 */
package threads;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final int kind;

    public NamedThreadFactory(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, name);
    }
}
