/*
 * Creates holders for the preview review list that ReviewPreviewHolder fills. Review rows get
 * PreviewReviewItemViewHolder, and every other PreviewReviewViewType gets the more row.
 */
package product.detail.adapter

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.PreviewReviewViewType
import product.previewreview.PreviewReviewItemViewHolder
import product.previewreview.PreviewReviewMoreViewHolder

class PreviewReviewAdapter : SortedListAdapter<PreviewReviewViewType, ViewTypedItem<PreviewReviewViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (PreviewReviewViewType.values()[viewType]) {
            PreviewReviewViewType.PREVIEW_REVIEW_ITEM -> PreviewReviewItemViewHolder(
                parent.inflateView(R.layout.item_preview_review)
            )
            else -> PreviewReviewMoreViewHolder(
                parent.inflateView(R.layout.item_preview_review_more)
            )
        }

}
