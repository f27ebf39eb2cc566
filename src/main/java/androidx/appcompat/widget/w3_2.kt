/*
 * Interface with one Boolean query whose meaning each implementation defines.
 */
package androidx.appcompat.widget

interface w3_2 {
    fun b(): Boolean
}
