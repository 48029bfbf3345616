/*
 * Chooses one list layout and one matching view-holder type from a single layoutType code, so an
 * adapter built with that code always inflates and binds the same kind of row.
 */
package app.review.item

import android.view.View

import app.explore.ExploreCategoryViewHolder

import kr.zalnobex.me.idus.R

import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter

import app.viewholder.factory.OrderCancelViewHolder

import review.WritableReviewViewHolder

import survey.SurveyProductViewHolder

class ViewTypeFactory(private val layoutType: Int) : SimpleListAdapter<Any>(
    when (layoutType) {
        1 -> R.layout.layout_notification_category_item
        2 -> R.layout.item_writable_review
        3 -> R.layout.layout_sort_item
        4 -> R.layout.layout_gift_custom_engraving_price_filter_item
        else -> R.layout.item_survey_product
    }
) {

    // The holder is chosen by the same code; for example, layoutType 2 gives item_writable_review
    // rows bound by WritableReviewViewHolder. The cast presents each holder as one for Any items
    // so it fits the adapter's type.
    override fun createViewHolder(view: View): BindingViewHolder<Any, ViewDataBinding> = when (layoutType) {
        0 -> ExploreCategoryViewHolder(2, view)
        1 -> ExploreCategoryViewHolder(3, view)
        2 -> WritableReviewViewHolder(6, view)
        3 -> OrderCancelViewHolder(5, view)
        else -> SurveyProductViewHolder(2, view)
    } as BindingViewHolder<Any, ViewDataBinding>
}
