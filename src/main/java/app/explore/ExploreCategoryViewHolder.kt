package app.explore

import app.binding2.AbstractImageButtonBinding
import app.review.item.ReviewItem
import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder

/**
 * A merged row holder; [kind] says which list row it serves (2 = the survey product row, 11 = CardLayoutItem(1), the
 * item_explore_category row). That layout maps no binding and no caller builds or feeds the row,
 * so binding applies what the row's binding has pending (the FollowArtistEmptyViewHolder pattern).
 */
class ExploreCategoryViewHolder(val kind: Int, view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {
    override fun bind(position: Int, item: Any) {
        // Kind 2 (ViewTypeFactory(0), the survey's product row item_survey_product) shows its ReviewItem.
        if (kind == 2) (binding as? AbstractImageButtonBinding)?.setItem(item as? ReviewItem)
        binding?.executePendingBindings()
    }
}
