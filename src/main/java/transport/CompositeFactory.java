/*
 * Holds three untyped dependencies and a kind number, all fixed at construction.
 */
package transport;

public class CompositeFactory {
    public final Object a, b, c;
    public final int kind;

    public CompositeFactory(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }
}
