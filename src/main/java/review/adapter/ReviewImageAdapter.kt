/*
 * Shows review images in a list that seems to loop, using a huge item count and mapping each
 * position back with modulo. Creating, typing and binding rows all rely on that mapping.
 */
package review.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.explore.ExploreCategoryViewHolder
import app.ui.list2.ViewTypedItem
import app.ui.list2.BindingViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewImageViewType

class ReviewImageAdapter : SortedListAdapter<ReviewImageViewType, ViewTypedItem<ReviewImageViewType>>() {

    // More than one item: report an effectively endless count so the list loops
    override fun getItemCount(): Int {
        // With zero or one item the real size is returned, so an empty list is never taken modulo
        // zero.
        return if (items.size <= 1) {
            items.size
        } else {
            Integer.MAX_VALUE
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Maps an adapter position to a real item, for example position 7 with 3 items gives item
        // 1.
        return items[position % items.size].viewType
    }

    override fun onBindViewHolder(viewHolder: BindingViewHolder<ViewTypedItem<ReviewImageViewType>, ViewDataBinding>, position: Int) {
        val realPosition = position % items.size
        // If the list has shrunk, a missing item skips binding instead of throwing.
        val item = items.getOrNull(realPosition) ?: return
        viewHolder.bind(realPosition, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<Any, *> {
        // The viewType int is used as an enum ordinal, and REVIEW_IMAGE is the only branch.
        val type = ReviewImageViewType.values()[viewType]
        return when (type) {
            ReviewImageViewType.REVIEW_IMAGE -> {
                ExploreCategoryViewHolder(0, parent.inflateView(R.layout.item_review_image))
            }
        }
    }

}
