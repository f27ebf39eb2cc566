/*
 * Keeps the dependencies passed to its constructor in one public array.
 */
package uploading;

public class InitializerFactory {
    public final Object[] deps;

    public InitializerFactory(Object... deps) {
        this.deps = deps;
    }
}
