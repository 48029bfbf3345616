/*
 * Creates a view holder for each home best row type and supplies a DiffUtil callback for its
 * items. Row types arrive as ordinals of HomeBestListViewType, the same numbers the fragment's
 * span lookup and the spacing decoration compare against.
 */
package home.best

import app.ui.list2.ViewTypedItem
import app.ui.list2.SortedListAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import homebestheader.HeaderViewHolder
import homebestitem.HomeBestItem
import product.holder.ProductHolder as ProductViewHolder
import homebestshowmore.ShowMoreViewHolder
import homebestskeleton.SkeletonViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.best.item.HomeBestListViewType
import app.util3.inflateView

class HomeBestAdapter : SortedListAdapter<HomeBestListViewType, ViewTypedItem<HomeBestListViewType>>() {

    val differ by lazy { AsyncListDiffer(this, HomeBestDiffCallback()) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the enum ordinal, so values()[viewType] maps it back; a number outside
        // the enum's range throws ArrayIndexOutOfBoundsException instead of reaching a branch.
        return when (HomeBestListViewType.values()[viewType]) {
            HomeBestListViewType.HEADER ->
                HeaderViewHolder(parent.inflateView(R.layout.item_home_best_header))
            HomeBestListViewType.PRODUCT ->
                ProductViewHolder(parent.inflateView(R.layout.layout_list_card_2))
            HomeBestListViewType.SKELETON_PRODUCT ->
                SkeletonViewHolder(parent.inflateView(R.layout.layout_skeleton_product_card))
            HomeBestListViewType.SHOW_MORE ->
                ShowMoreViewHolder(parent.inflateView(R.layout.item_home_best_show_more))
        }
    }

    class HomeBestDiffCallback : DiffUtil.ItemCallback<HomeBestItem>() {
        override fun areContentsTheSame(oldItem: HomeBestItem, newItem: HomeBestItem): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }

        /**
         * Rows count as the same row when itemId matches alone; only then is content compared
         * through hashCode above.
         */
        override fun areItemsTheSame(oldItem: HomeBestItem, newItem: HomeBestItem): Boolean {
            return oldItem.itemId == newItem.itemId
        }
    }
}
