/*
 * Maps a numeric weight to a typeface derived from a base family.
 */
package fonts

import android.graphics.Typeface

/** Gives the typeface of a font family for a weight. */
interface TypefaceProvider {
    fun getTypefaceFor(weight: Int): Typeface?
}

/** A family drawn from [base]: weights of 600 and more are bold. */
class FamilyProvider(private val base: Typeface) : TypefaceProvider {
    /**
     * Weights of 600 and above become bold, so 700 gives BOLD and 500 stays NORMAL.
     */
    override fun getTypefaceFor(weight: Int): Typeface? = Typeface.create(base, if (weight >= 600) Typeface.BOLD else Typeface.NORMAL)
}
