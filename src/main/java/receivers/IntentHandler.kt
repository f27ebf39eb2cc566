/*
 * A single-method fun interface, so a Kotlin lambda can implement it directly.
 */
package receivers

import android.content.Intent

fun interface IntentHandler {
    fun handleIntent(intent: Intent)
}
