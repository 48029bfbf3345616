/*
 * Turns the view model's list of BriveLorItem rows into RecyclerView rows. submitList replaces the
 * whole list through the SortedListAdapter base, and onCreateViewHolder picks a holder and layout
 * from the view type, which it reads as a BriveLorListViewType ordinal. DiffCallback matches rows
 * by itemId and treats matching hash codes as unchanged content; differ wraps this adapter with
 * that callback.
 */
package home.discovery2

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.discovery.BriveLorItem
import app.util3.inflateView
import home.discovery.BriveLorListHolder
import home.discovery.adapter.BriveLorViewHolder
import home.discovery.category.CategoryShopViewHolder
import home.discovery.loadmore.LoadMoreViewHolder
import home.discovery.item.BriveLorViewHolder as ProductViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType.CATEGORY_SHOP
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType.LOAD_MORE
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType.PRODUCT
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType.RELATED_PRODUCT
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType.SHOWROOM

class BriveLorAdapter : app.ui.list2.SortedListAdapter<BriveLorListViewType, BriveLorItem>() {

    /**
     * Built on first access and bound to this adapter and a new DiffCallback.
     */
    val differ by lazy {
        AsyncListDiffer(this, DiffCallback())
    }

    /**
     * Replaces the rows with [items], the view model's list (ListEvent.Items2, handled by ResultDispatcher2
     * kind 5); every row of that list is a BriveLorItem.
     */
    fun submitList(items: List<Any>) {
        // The list is cleared and then filled, so each call replaces every row instead of merging
        // with the old list.
        clearItems()
        // The cast throws a ClassCastException at the first element that is not a BriveLorItem,
        // after the old rows have already been cleared.
        addItems(items.map { it as BriveLorItem })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is used as an enum ordinal, so getItemViewType must return
        // BriveLorListViewType ordinals or this lookup fails.
        return when (BriveLorListViewType.values()[viewType]) {
            // This when is an expression over the enum, so a new BriveLorListViewType constant
            // will not compile until it gets a branch here with its holder and layout.
            PRODUCT -> ProductViewHolder(parent.inflateView(R.layout.layout_home_discovery_product_item))
            SHOWROOM -> BriveLorViewHolder(parent.inflateView(R.layout.layout_home_discovery_showroom_item))
            CATEGORY_SHOP -> CategoryShopViewHolder(parent.inflateView(R.layout.layout_home_discovery_category_shop_item))
            RELATED_PRODUCT -> BriveLorListHolder(parent.inflateView(R.layout.layout_home_discovery_related_products))
            LOAD_MORE -> LoadMoreViewHolder(parent.inflateView(R.layout.layout_load_more))
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<BriveLorItem>() {

        override fun areItemsTheSame(oldItem: BriveLorItem, newItem: BriveLorItem): Boolean {
            // Rows with the same itemId count as the same row, even if their other fields differ.
            return oldItem.itemId == newItem.itemId
        }

        override fun areContentsTheSame(oldItem: BriveLorItem, newItem: BriveLorItem): Boolean {
            // Content counts as unchanged whenever the hash codes match, so two different rows
            // whose hashes collide are not redrawn.
            return oldItem.hashCode() == newItem.hashCode()
        }
    }
}
