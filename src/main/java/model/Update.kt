package model

/** An update of a value, with its time. */
class Update(@JvmField val value: Any?, @JvmField val timeMillis: Long)
