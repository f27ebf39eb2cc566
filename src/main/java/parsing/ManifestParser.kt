/*
 * Turns what a data source stream reads from a Uri into a parsed result, or null.
 */
package parsing

import android.net.Uri
import datasource.DataSourceStream

interface ManifestParser {
    fun parse(uri: Uri, input: DataSourceStream): Any?
}
