/*
 * Holds an expression function's argument list, which declaredArgs returns as given; the static
 * helper builds an AlertDialog with one OK button and shows it at once.
 */
package shared

import android.app.Activity
import android.app.AlertDialog
import clicks.ClickHandler
import evaluable.EvaluableType

/** Declared arguments of an expression function; the companion shows the app's error dialog. */
class FunctionSpec(private val args: List<Arg>) {
    class Arg(@JvmField val type: EvaluableType)

    fun declaredArgs() = args

    companion object {
        @JvmStatic
        fun showErrorDialog(activity: Activity, title: String, message: String, handler: ClickHandler) {
            // The handler must be a DialogInterface.OnClickListener for setPositiveButton to
            // accept it, and the activity must still be showing.
            AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, handler).show()
        }
    }
}
