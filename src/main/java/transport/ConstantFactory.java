/*
 * Holds only a kind number, fixed at construction.
 */
package transport;

public class ConstantFactory {
    public final int kind;

    public ConstantFactory(int kind) {
        this.kind = kind;
    }
}
