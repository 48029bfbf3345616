/*
 * Supplies the discovery feed's view holders and diffs list updates in the background through
 * AsyncListDiffer. The item diff callback decides which rows are the same or changed, and
 * AdapterUpdateCallback applies the resulting changes to this adapter. onCreateViewHolder turns
 * each view type back into a BriveLorListViewType and inflates the layout for that row kind.
 */
package kr.zalnobex.me.idus.presentation.home.discovery.content.home.view

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import home.discovery.category.CategoryShopViewHolder
import app.util3.inflateView
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType.CATEGORY_SHOP
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType.LOAD_MORE
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType.PRODUCT
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType.RELATED_PRODUCT
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType.SHOWROOM
import app.ui.list2.AdapterUpdateCallback
import adapter.BaseDetailAdapter
import home.discovery.loadmore.LoadMoreViewHolder
import home.discovery.item.BriveLorViewHolder as ProductViewHolder
import home.discovery.BriveLorListHolder as RelatedProductViewHolder
import home.discovery.adapter.BriveLorViewHolder as ShowroomViewHolder
import home.discovery2.BriveLorAdapter.DiffCallback as ItemDiffCallback

class BriveLorListAdapter : BaseDetailAdapter() {
    /**
     * Created on first access. The differ dispatches insert, remove, move and change events
     * through AdapterUpdateCallback instead of notifying the adapter directly.
     */
    override val differ by lazy {
        AsyncListDiffer(AdapterUpdateCallback(this), AsyncDifferConfig.Builder(ItemDiffCallback()).build())
    }

    /**
     * The view type is the ordinal of BriveLorListViewType, so reordering that enum changes
     * which holder each type gets. An ordinal outside the enum throws an index exception.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (BriveLorListViewType.values()[viewType]) {
        // The when is exhaustive, so a new BriveLorListViewType value will not compile until it
        // gets a branch here.
        PRODUCT -> ProductViewHolder(parent.inflateView(2131559167))
        SHOWROOM -> ShowroomViewHolder(parent.inflateView(2131559170))
        CATEGORY_SHOP -> CategoryShopViewHolder(parent.inflateView(2131559166))
        RELATED_PRODUCT -> RelatedProductViewHolder(parent.inflateView(2131559169))
        LOAD_MORE -> LoadMoreViewHolder(parent.inflateView(2131559260))
    }
}
