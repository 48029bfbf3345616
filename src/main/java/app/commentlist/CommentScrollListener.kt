/*
 * Hides the activity's keyboard when the user starts dragging the comment list; the settling and
 * idle states do nothing.
 */
package app.commentlist

import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.presentation.comment.list.view.CommentListActivity

class CommentScrollListener(
    val activity: CommentListActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.hideKeyboard()
        }
    }
}
