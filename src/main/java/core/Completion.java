/*
 * A single shared instance; the private constructor blocks any other.
 */
package core;

// The value of a call that returns nothing.
public final class Completion {
    public static final Completion INSTANCE = new Completion();

    private Completion() {
    }
}
