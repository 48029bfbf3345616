/*
 * Creates review list holders by view type; REVIEW is the only type, and it inflates the review
 * list item layout into a DynamicViewHolder.
 */
package app.screen.actions

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.review.list2.DynamicViewHolder
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.review.list.view.ReviewListViewType

class ReviewListAdapter : SortedListAdapter<ReviewListViewType, ViewTypedItem<ReviewListViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is used as an ordinal index into ReviewListViewType.values(), so an
        // out-of-range index throws.
        return when (ReviewListViewType.values()[viewType]) {
            ReviewListViewType.REVIEW -> {
                DynamicViewHolder(parent.inflateView(R.layout.layout_review_list_item))
            }
        }
    }
}
