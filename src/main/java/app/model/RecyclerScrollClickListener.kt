package app.model

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Click listener of a "back to top" control: the RecyclerView with [recyclerViewId], looked up from
 * the clicked view's root, scrolls back to its first item.
 */
class RecyclerScrollClickListener(private val recyclerViewId: Int) : View.OnClickListener {
    override fun onClick(clicked: View) {
        val list = clicked.rootView.findViewById<View>(recyclerViewId) as? RecyclerView ?: return
        RecyclerViewScrollUtils.smoothScrollToTop(list)
    }
}
