/*
 * Adapter-package alias of the shared recycler item listener; it adds no methods.
 */
package adapters;

public interface ItemActionListener extends listeners.RecyclerItemListener {
}
