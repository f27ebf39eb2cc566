package billing

// A product details query being built: its product list.
class BillingHolder(@JvmField val value: Any?)
