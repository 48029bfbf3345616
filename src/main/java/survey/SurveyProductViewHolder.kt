package survey

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder

/**
 * A merged row holder; [kind] says which list row it serves (2 = app.review.item.ViewTypeFactory's
 * default rows: item_survey_product, and layout_gift_custom_engraving_price_filter_item for
 * ViewTypeFactory(4), the custom engraving list's header). Neither layout maps a binding class yet,
 * so binding applies what the row's binding has pending, as its siblings app.explore.
 * ExploreCategoryViewHolder and review.WritableReviewViewHolder do for their unmapped rows.
 */
class SurveyProductViewHolder(val kind: Int, view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {
    override fun bind(position: Int, item: Any) {
        binding?.executePendingBindings()
    }
}
