/*
 * An abstract base type for indicator shapes that declares no members.
 */
package shapes

abstract class IndicatorShape
