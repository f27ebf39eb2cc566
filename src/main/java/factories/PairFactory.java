/*
 * An immutable pair of objects with an int kind tag, all set once in the constructor.
 */
package factories;

public class PairFactory {
    public final Object first, second;
    public final int kind;

    public PairFactory(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
