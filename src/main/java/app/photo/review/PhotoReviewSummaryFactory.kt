/*
 * List adapter for photo review summary rows; it supplies the layout to SimpleListAdapter and
 * builds each row's holder itself.
 */
package app.photo.review

import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import app.ui.search.ListItemHolder

/**
 * 포토리뷰 요약 아이템 LIST Adapter
 * @see PhotoReviewSummaryItem
 */
class PhotoReviewSummaryFactory(@LayoutRes layoutRes: Int) : SimpleListAdapter<PhotoReviewSummaryItemViewModel>(layoutRes) {

    /**
     * Each row holder is a ListItemHolder built with the fixed argument 1, then cast to the
     * binding holder type that SimpleListAdapter expects for this view model.
     */
    override fun createViewHolder(view: View) = ListItemHolder(1, view) as BindingViewHolder<PhotoReviewSummaryItemViewModel, ViewDataBinding>
}
