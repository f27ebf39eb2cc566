/*
 * Builds the report screen in code as one FrameLayout stacking a content container, a TextView and
 * a ProgressBar, all visible at first, and reload then shows only the content. The three views are
 * lateinit and set only in onCreateView, so calling reload before it throws
 * UninitializedPropertyAccessException.
 */
package reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment

/** Report screen: its content, its empty message and its progress. */
class ReportFragment : Fragment() {
    lateinit var contentView: View
    lateinit var emptyView: View
    lateinit var progressView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val context = requireContext()
        contentView = FrameLayout(context)
        emptyView = TextView(context)
        progressView = ProgressBar(context)
        return FrameLayout(context).apply {
            addView(contentView)
            addView(emptyView)
            addView(progressView)
        }
    }

    /** Shows the report form again after the empty panel's retry. */
    fun reload() {
        contentView.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        progressView.visibility = View.GONE
    }
}
