/*
 * An empty marker interface: it declares no methods, so implementations share only the type.
 */
package providers;

public interface Provider {
}
