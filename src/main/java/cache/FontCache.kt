package cache

import android.graphics.Typeface

/** Typefaces already made, by family and style. */
class FontCache : HashMap<String, Typeface>()
