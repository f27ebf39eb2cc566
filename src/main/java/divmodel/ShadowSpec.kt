package divmodel

import expressions.Expr

// A view's border shadow: whether it is on (an expression) and a custom shadow, if any.
class ShadowSpec(@JvmField val enabled: Expr, @JvmField val customShadow: Any?)
