package observers

import disposables.Cancellable
import java.util.concurrent.atomic.AtomicReference

// The parent of an inner observer: its subscription and the observer it reports to.
open class ObserverHolder(@JvmField val downstream: Any?) : AtomicReference<Cancellable?>()
