/*
 * An atomic holder for one nullable ResourceHandle that can be replaced from any thread.
 */
package slots

import disposables.ResourceHandle
import java.util.concurrent.atomic.AtomicReference

class AtomicSlot : AtomicReference<ResourceHandle?>()
