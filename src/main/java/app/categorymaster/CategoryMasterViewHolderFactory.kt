/*
 * Builds the view holders for this sorted list adapter: every view type gets a
 * RecommendGroupViewHolder over the inflated category home master layout.
 */
package app.categorymaster

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import app.category.master.CategoryMasterItem
import kr.zalnobex.me.idus.presentation.category.home.master.view.CategoryMasterViewType
import home.recommend.group.RecommendGroupViewHolder
import kr.zalnobex.me.idus.R

class CategoryMasterViewHolderFactory : SortedListAdapter<CategoryMasterViewType, CategoryMasterItem>() {

    /**
     * viewType is never read, so a new view type needs its own branch here to get a different
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = RecommendGroupViewHolder.LAYOUT_ID
        return RecommendGroupViewHolder(
            9,
            parent.inflateView(R.layout.layout_category_home_master)
        )
    }
}
