/*
 * Holds the shared EMPTY_UUID constant as a static field for Java callers.
 */
package media

import java.util.UUID

object PlayerConstants {
    @JvmField val EMPTY_UUID = UUID(0L, 0L)
}
