/*
 * Looks up a system service and throws NullPointerException when none is available.
 */
package compat

import android.content.Context
import androidx.core.content.ContextCompat

object SystemServices {
    fun <T> getSystemService(context: Context, cls: Class<T>): T = ContextCompat.getSystemService(context, cls)!!
}
