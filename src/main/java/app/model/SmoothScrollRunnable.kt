/*
 * When run, starts a smooth scroll that brings targetPosition to the top of the list shifted by
 * offset pixels, building a new TopOffsetSmoothScroller on every run.
 */
package app.model

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SmoothScrollRunnable(
    private val recyclerView: RecyclerView,
    private val offset: Int,
    private val layoutManager: LinearLayoutManager,
    private val targetPosition: Int
) : Runnable {
    override fun run() {
        val scroller = TopOffsetSmoothScroller(recyclerView.context, offset)
        scroller.targetPosition = targetPosition
        layoutManager.startSmoothScroll(scroller)
    }
}
