package fonts

import android.graphics.Typeface

/** A font request's result: the typeface a, or the failure status b (0 is success). */
class TypefaceResult(@JvmField val a: Typeface?, @JvmField val b: Int)
