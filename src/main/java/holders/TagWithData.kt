/*
 * Pairs a data tag with layout data, which may be null.
 */
package holders

import divmodel.LayoutData
import tags.DataTag

class TagWithData(@JvmField val tag: DataTag, @JvmField val data: LayoutData?)
