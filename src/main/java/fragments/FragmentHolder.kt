/*
 * A holder whose contents can be cleared.
 */
package fragments

interface FragmentHolder {
    fun clear()
}
