/*
 * A product detail list row for a review summary: viewType2 comes from o_2.f on each read, while
 * itemId keeps its name from construction and viewType is its ordinal.
 */
package app.review.summary

import android.text.SpannableStringBuilder

import androidx.camera.core.impl.o_2

import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

import app.event3.EntityEventListener
import detailtype.DetailViewItem

data class ReviewSummaryItemViewModel(
    val title: SpannableStringBuilder,
    val text: String,
    val eventNotifier: EntityEventListener
) : DetailViewItem {
    override val viewType2: DetailViewType
        get() = o_2.f(this)

    override val itemId: String = viewType2.name

    override val viewType: Int get() = viewType2.ordinal
}
