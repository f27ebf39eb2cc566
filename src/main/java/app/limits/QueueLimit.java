/*
 * Carries one fixed int, set once at construction and never changed.
 */
package app.limits;

// The most messages a queue holds.
public final class QueueLimit {

    public final int limit;

    public QueueLimit(int limit) {
        this.limit = limit;
    }
}
