/*
 * Each invocation reads the supplier afresh; kind and owner are carried along with it.
 */
package dispatch

import app.actions.DelegatingAdapter
import suppliers.ValueSupplier

/** A deferred read of a supplier's value on behalf of [owner]. */
class DeferredAction(@JvmField val kind: Int, private val supplier: ValueSupplier, @JvmField val owner: DelegatingAdapter) : () -> Any? {
    override fun invoke() = supplier.get()
}
