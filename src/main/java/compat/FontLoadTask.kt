/*
 * Caches typefaces under "family/style": the first load for "serif" and style 1 creates one under
 * "serif/1", and later loads return it.
 */
package compat

import android.graphics.Typeface
import cache.FontCache
import typography.FontSpec

/** Makes the typeface of a spec once and keeps it in the cache. */
class FontLoadTask(private val cache: FontCache, private val spec: FontSpec) {
    fun load(): Typeface = cache.getOrPut(spec.family + "/" + spec.style) { Typeface.create(spec.family, spec.style) }
}
