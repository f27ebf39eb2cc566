/*
 * Holds a period's output, whether it has been released, and a load error if there is one.
 */
package streaming

import java.io.IOException

/** A media period whose loads report to a callback. */
class StreamingPeriod(@JvmField val output: Any?) {
    @JvmField var released = false
    @JvmField var loadError: IOException? = null
}
