/*
 * Binds the review preview row: fills a nested PreviewReviewAdapter with the item's preview
 * reviews. When a start position is set, it scrolls the nested list there after its first layout
 * through ScrollOnLayoutListener.
 */
package review.preview

import android.view.View
import app.home.realtime.BaseViewHolder
import app.binding2.ListBinding5
import product.detail.adapter.PreviewReviewAdapter
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.PreviewReviewViewType

class ReviewPreviewHolder(
    view: View
) : BaseViewHolder(view) {

    val previewAdapter = PreviewReviewAdapter()

    override fun bind(position: Int, item: Any?) {
        val model = item as ReviewPreviewItem
        val reviewInfo = model.reviewInfo
        (binding as ListBinding5?)?.let { b ->
            val recyclerView = b.list
            // ReviewPreviewItem is a data class, so an equal item skips the reset. This keeps the
            // list's scroll position and avoids adding another layout listener.
            if (b.item != model) {
                b.item = model

                if (recyclerView.adapter == null) {
                    recyclerView.adapter = previewAdapter
                }
                previewAdapter.clearItems()
                previewAdapter.addItems(reviewInfo.previewReviewItemViewModel as List<ViewTypedItem<PreviewReviewViewType>>)

                val startPosition = reviewInfo.previewStartPosition
                // Position 0 needs no scroll; larger positions wait for the listener.
                if (startPosition > 0 && recyclerView != null) {
                    recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                        ScrollOnLayoutListener(
                            recyclerView,
                            startPosition
                        )
                    )
                }
            }
            b.executePendingBindings()
        }
    }
}
