/*
 * Callback told of each update, which may arrive as null.
 */
package updates

import model.Update

interface UpdateListener {
    fun onUpdate(g0: Update?)
}
