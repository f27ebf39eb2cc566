/*
 * A fun interface that maps any value to another, so a lambda can stand for it.
 */
package functions

fun interface Mapper {
    fun invoke(x: Any?): Any?
}
