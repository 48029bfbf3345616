/*
 * Extends RecyclerView with scrolling that jumps close to the target before animating, so long
 * distances don't play as long animations. It also wraps a view model in a single-instance
 * factory.
 */
package app.model

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util.firstVisibleItemPosition
import app.event3.BaseEventViewModel

fun RecyclerView.smoothScrollToPositionWithOffset(position: Int, offset: Int) {
    layoutManager?.run {
        if (this !is StaggeredGridLayoutManager && this !is LinearLayoutManager) {
            smoothScrollToPosition(position)
            return
        }
        val firstPosition = firstVisibleItemPosition
        val removePosition = firstPosition - position
        // This picks a jump point offset items from the target. With first visible 50, target 0
        // and offset 3 it jumps to 3; from 10 to target 40 it jumps to 37. Within offset items of
        // the target, no jump is made.
        val lastPosition =
            if (removePosition > offset) position + offset else if (removePosition < -offset) position - offset else firstPosition
        if (firstPosition != position) {
            if (lastPosition != firstPosition) scrollToPosition(lastPosition)
            // Posting defers the smooth scroll to a later message instead of starting it in the
            // same call as the jump. Nothing happens when the target is already first visible.
            post { smoothScrollToPosition(position) }
        }
    }
}

fun RecyclerView.smoothScrollToTop() {
    if (firstVisibleItemPosition < 3) {
        smoothScrollToPosition(0)
    } else {
        // Lists already near the top just animate. Deeper lists first jump to item 3 and then
        // animate to 0.
        this.smoothScrollToPositionWithOffset(0, 3)
    }
}

fun viewModelProviderFactory(viewModel: BaseEventViewModel) =
    ViewModelFactory(viewModel)
