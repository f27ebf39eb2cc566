/*
 * Models for a tab strip: each TabItem wraps a TabModel whose optional action has an enabled
 * expression and an optional URL; expressions are evaluated against a resolver passed in at call
 * time.
 */
package tabs

/** A tab of a tab strip. */
class Tab(@JvmField val position: Int)

interface TabSelectionListener {
    fun onTabSelected(tab: Tab)
    fun onTabUnselected()
    fun onTabReselected(tab: Tab)
}

interface TabSelectedListener {
    fun onPageSelected(item: Tab)
    fun onItemSelected(item: Tab)
}

/** An expression read against a resolver. */
fun interface Expression {
    fun evaluate(resolver: Any?): Any
}

class TabAction(@JvmField val enabled: Expression, @JvmField val url: String?)

class TabModel(@JvmField val action: TabAction?)

class TabItem(@JvmField val model: TabModel)

/** The title strip of a tabs block: its items and the binder host that owns it. */
class TabTitlesLayout(@JvmField val tabItems: List<TabItem?>?) {
    /**
     * Set after construction, and null until a host attaches itself.
     */
    @JvmField var host: Any? = null
}
