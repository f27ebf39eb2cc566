/*
 * An empty registry class, passed to each LoaderFactory when it builds a loader.
 */
package loaders;

public class LoaderRegistry {
}
