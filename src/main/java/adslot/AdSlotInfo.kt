/*
 * Identifies an ad slot by a key of any type.
 */
package adslot

class AdSlotInfo(@JvmField val key: Any)
