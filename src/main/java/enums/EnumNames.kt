/*
 * Names a direction: 0 is INBOUND, and any other number, negatives included, is OUTBOUND.
 */
package enums

object EnumNames {
    @JvmStatic
    fun directionName(direction: Int): String = if (direction == 0) "INBOUND" else "OUTBOUND"
}
