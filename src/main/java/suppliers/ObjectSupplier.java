/*
 * A Java supplier that returns one object and takes no arguments.
 */
package suppliers;

public interface ObjectSupplier {
    Object get();
}
