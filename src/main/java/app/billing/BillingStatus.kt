package app.billing

/** A billing error; type is its 1-based code (1 = client not ready ... 17 = item not owned). */
class BillingStatus(@JvmField val type: Int)
