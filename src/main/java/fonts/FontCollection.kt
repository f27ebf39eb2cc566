/*
 * Groups four FontData values, two FontFamily wrappers and one FontSpec into one immutable object.
 */
package fonts

import fontdata.FontData
import fontspec.FontSpec

class FontFamily(@JvmField val value: Any?)

/** The parameters the generated component provides, put together. */
class FontCollection(
    @JvmField val a: FontData, @JvmField val b: FontData, @JvmField val c: FontData, @JvmField val d: FontData,
    @JvmField val e: FontFamily, @JvmField val f: FontFamily, @JvmField val g: FontSpec,
)
