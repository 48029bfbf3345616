/*
 * View holder that binds a ReviewSummaryItemViewModel. Once bound, it sends an Idle state to the
 * model's listener when the row is mostly visible.
 */
package app.product.review

import android.view.View
import app.binding2.ItemBoxTextBinding
import app.home.realtime.BaseViewHolder
import app.impression.ViewBindListener
import app.review.summary.ReviewSummaryItemViewModel
import app.util3.getBoundsInWindow
import app.util3.isMostlyVisible
import app.detail.event.DetailState

class ReviewVisibilityHolder(view: View) : BaseViewHolder(view), ViewBindListener {
    override fun onViewBound(boundView: View) {
        // Does nothing if the binding, model or listener is null; 0.5f is passed for both
        // thresholds, checked against boundView's window bounds.
        if (itemView.isMostlyVisible(0.5f, 0.5f, boundView.getBoundsInWindow())) {
            (binding as ItemBoxTextBinding?)?.model?.eventNotifier?.onEntityRemoved(DetailState.Idle)
        }
    }

    override fun bind(position: Int, data: Any?) {
        val viewModel = data as ReviewSummaryItemViewModel?
        (binding as ItemBoxTextBinding?)?.apply {
            setModel(viewModel)
            executePendingBindings()
        }
    }
}
