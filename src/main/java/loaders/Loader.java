/*
 * An empty marker interface that all the model loaders here implement.
 */
package loaders;

public interface Loader {
}
