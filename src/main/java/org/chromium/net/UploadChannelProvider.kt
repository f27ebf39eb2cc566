/*
 * Opening may fail with an IOException, which callers must handle.
 */
package org.chromium.net

import java.io.IOException
import java.nio.channels.FileChannel

/** Opens the channel an upload is read from. */
interface UploadChannelProvider {
    @Throws(IOException::class)
    fun openChannel(): FileChannel
}
