/*
 * Routes tab actions: ActionBinder passes an action to the given handler when that handler is an
 * ActionHandler and to its default otherwise; TabClickHandler pairs the binding context with a
 * binder, and TabsBinder pairs that with the pager.
 */
package tabbinding

import androidx.viewpager.widget.ViewPager
import tabs.TabAction

/** Handles an action; true when it was handled. */
fun interface ActionHandler {
    fun handleAction(action: TabAction, view: Any?): Boolean
}

/** Hands an action to the view's handler, or to the default one. */
class ActionBinder(private val defaultHandler: ActionHandler) {
    /**
     * Only action, view and handler decide the result; a null handler, or one of any other type,
     * falls back to the default handler.
     */
    fun handleAction(view: Any?, resolver: Any?, action: TabAction, reason: String, extra: Any?, handler: Any?): Boolean =
        (handler as? ActionHandler ?: defaultHandler).handleAction(action, view)
}

class BindingContext(@JvmField val view: Any?, @JvmField val resolver: Any?)

class TabClickHandler(@JvmField val context: BindingContext, @JvmField val actionBinder: ActionBinder)

/** Binds a tabs block: its pager and its click handling. */
class TabsBinder(@JvmField val pager: ViewPager, @JvmField val clickHandler: TabClickHandler)
