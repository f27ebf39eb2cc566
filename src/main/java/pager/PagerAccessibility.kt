package pager

// Accessibility page commands of a pager.
class PagerAccessibility(@JvmField val pager: Any)
