package app.review.summary

import android.text.SpannableStringBuilder


import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

import app.event3.EntityEventListener
import detailtype.DetailViewItem

data class ReviewSummaryItemViewModel(
    val title: SpannableStringBuilder,
    val text: String,
    val eventNotifier: EntityEventListener
) : DetailViewItem {
    override val viewType2: DetailViewType
        get() = DetailViewType.PRODUCT_REVIEW_SUMMARY // o_2.f's branch for this class

    /**
     * The item id is the view type name, so two summaries in one list share an id.
     */
    override val itemId: String = viewType2.name

    /**
     * The ordinal serves as the RecyclerView view type; reordering DetailViewType changes it.
     */
    override val viewType: Int get() = viewType2.ordinal
}
