/*
 * An immutable holder of one object and an int kind tag.
 */
package factories;

public class SingleFactory {
    public final Object source;
    public final int kind;

    public SingleFactory(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
