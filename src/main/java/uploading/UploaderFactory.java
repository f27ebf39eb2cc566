/*
 * Holds its constructor's dependencies, in order, in a public array.
 */
package uploading;

public class UploaderFactory {
    public final Object[] deps;

    public UploaderFactory(Object... deps) {
        this.deps = deps;
    }
}
