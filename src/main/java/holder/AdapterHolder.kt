/*
 * Wraps a CallbackAdapter as its owner.
 */
package holder

import app.callbacks.CallbackAdapter

class AdapterHolder(@JvmField val owner: CallbackAdapter)
