/*
 * Applies a shadow spec, possibly null, to a view, resolving values via the resolver.
 */
package views

import android.view.View
import divmodel.ShadowSpec
import expressions.ValueResolver

interface ShadowSupport {
    fun applyShadow(view: View, shadow: ShadowSpec?, resolver: ValueResolver)
}
