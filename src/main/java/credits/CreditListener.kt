/*
 * Each tap reaches one of two callbacks, given the tapped item's index.
 */
package credits

/** Taps on a grid item: selected opens it (spending a credit), rejected opens it after an interstitial. */
interface CreditListener {
    fun onCreditSelected(index: Int)
    fun onCreditRejected(index: Int)
}
