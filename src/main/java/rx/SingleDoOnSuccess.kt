package rx

/** A single source with the action [onSuccess] run on each success. */
class SingleDoOnSuccess(@JvmField val source: Any?, @JvmField val onSuccess: Consumer)
