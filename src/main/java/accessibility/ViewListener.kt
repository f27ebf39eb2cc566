package accessibility

import android.view.View

interface ViewListener {
    fun perform(view: View): Boolean
}
