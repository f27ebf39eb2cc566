/*
 * Receives a result code with optional serializable data, and a separate diagnostic signal.
 */
package profile

import java.io.Serializable

interface ResultListener {
    fun onResultReceived(code: Int, data: Serializable?)
    fun onDiagnosticReceived()
}
