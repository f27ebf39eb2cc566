/*
 * Builds a Loader from the shared LoaderRegistry passed to it.
 */
package loaders;

public interface LoaderFactory {
    Loader build(LoaderRegistry registry);
}
