/*
 * Writes data to a file under options; EncodingOptions has no members.
 */
package encoding

import java.io.File

/** Writes data to a file; false when it failed. */
interface Encoder {
    fun encode(data: Any, file: File, options: EncodingOptions): Boolean
}

class EncodingOptions
