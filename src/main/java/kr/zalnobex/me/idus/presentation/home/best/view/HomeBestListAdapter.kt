/*
 * Creates view holders for the home best list, mapping each view type number to its header,
 * product, product skeleton or show-more holder and layout. List contents come from
 * BaseDetailAdapter through the differ defined here.
 */
package kr.zalnobex.me.idus.presentation.home.best.view

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import homebestheader.HeaderViewHolder as CategoryHeaderViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.best.item.HomeBestListViewType
import product.holder.ProductHolder as ProductViewHolder
import app.ui.list2.AdapterUpdateCallback
import adapter.BaseDetailAdapter
import homebestshowmore.ShowMoreViewHolder
import homebestskeleton.SkeletonViewHolder
import home.best.HomeBestAdapter.HomeBestDiffCallback as CategoryBarDiffCallback
import app.util3.inflateView

class HomeBestListAdapter : BaseDetailAdapter() {

    /**
     * Diffs submitted lists on a background thread with the category bar diff callback and
     * forwards the resulting updates to this adapter.
     */
    override val differ by lazy {
        AsyncListDiffer(AdapterUpdateCallback(this),
            AsyncDifferConfig.Builder(
                CategoryBarDiffCallback()
            ).build()
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the enum ordinal, which the fragment's span lookup also compares
        // against. A number outside the enum range throws.
        return when (HomeBestListViewType.values()[viewType]) {
            HomeBestListViewType.HEADER -> CategoryHeaderViewHolder(parent.inflateView(R.layout.home_best_item_header))
            HomeBestListViewType.PRODUCT -> ProductViewHolder(parent.inflateView(R.layout.home_best_item_product))
            HomeBestListViewType.SKELETON_PRODUCT -> SkeletonViewHolder(parent.inflateView(R.layout.home_best_item_skeleton_product))
            HomeBestListViewType.SHOW_MORE -> ShowMoreViewHolder(parent.inflateView(R.layout.home_best_item_show_more))
        }
    }
}
