package app.shared

// Accessibility page commands of a pager.
class PagerHolder(@JvmField val pager: Any)
