/*
 * Adapts the platform accessibility node provider to a compat delegate. Node creation, focus
 * lookup and actions are forwarded to it, compat node results are unwrapped to platform nodes, and
 * a null from the delegate passes through as null.
 */
package accessibility

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import app.actions.DelegatingAdapter

/** Platform provider that answers through a compat provider. */
open class NodeProviderBase(private val compat: DelegatingAdapter) : AccessibilityNodeProvider() {
    override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo? =
        compat.createNodeInfo(virtualViewId)?.unwrap()

    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?) =
        compat.performAction(virtualViewId, action, arguments)

    override fun findFocus(focus: Int): AccessibilityNodeInfo? = compat.findFocus(focus)?.unwrap()
}

/**
 * Adds nothing to the base and forwards to the same delegate.
 */
class NodeProviderApi26(compat: DelegatingAdapter) : NodeProviderBase(compat)
