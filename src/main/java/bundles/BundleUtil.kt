/*
 * Builds a Bundle holding one string under the given key, for Java callers.
 */
package bundles

import androidx.core.os.bundleOf

object BundleUtil {
    @JvmStatic
    fun of(key: String, value: String) = bundleOf(key to value)
}
