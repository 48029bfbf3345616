/*
 * Supplies the discovery list's view holders. The integer view type is mapped back to a
 * BriveLorListViewType by ordinal, and each of the six types gets its own holder class and layout.
 * List contents are compared by a lazily created AsyncListDiffer, whose results reach this adapter
 * through ListAdapterUpdateCallback.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.view

import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import adapter.BaseListAdapter
import adapter.ListAdapterUpdateCallback

import categoryshop.BriveLorCategoryShopViewHolder

import discoveryitem.HomeDiscoveryItem

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.home.discovery.item.BriveLorListViewType

import loadmore.LoadMoreViewHolder

import product.BriveLorProductViewHolder

import relatedproduct.BriveLorRelatedProductsViewHolder

import showroom.BriveLorShowroomViewHolder

import title.BriveLorTitleViewHolder

import util.ViewInflater

/**
 * Builds view holders for the discovery feed, using one layout per BriveLorListViewType.
 */
class BriveLorListAdapter : BaseListAdapter<BriveLorListViewType, HomeDiscoveryItem>() {

    /**
     * Diffs list updates off the main thread with BriveLorDiffCallback and forwards the
     * changes to this adapter.
     */
    private val differ by lazy {
        // Being lazy, the differ is created on first access, after the adapter's constructor has
        // finished, so the update callback gets a fully built adapter.
        AsyncListDiffer(
            ListAdapterUpdateCallback(this),
            AsyncDifferConfig.Builder(BriveLorDiffCallback()).build()
        )
    }

    /**
     * viewType is expected to be an ordinal of BriveLorListViewType. A value outside that
     * range throws ArrayIndexOutOfBoundsException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BriveLorListViewType.values()[viewType].run {
            // The when is an expression with no else branch. Adding a value to
            // BriveLorListViewType therefore fails to compile until a matching branch is added
            // here.
            when (this) {
                BriveLorListViewType.TITLE -> BriveLorTitleViewHolder(
                    ViewInflater.inflate(parent, R.layout.layout_home_discovery_title_item)
                )
                BriveLorListViewType.PRODUCT -> BriveLorProductViewHolder(
                    ViewInflater.inflate(parent, R.layout.layout_home_discovery_product_item)
                )
                BriveLorListViewType.SHOWROOM -> BriveLorShowroomViewHolder(
                    ViewInflater.inflate(parent, R.layout.layout_home_discovery_showroom_item)
                )
                BriveLorListViewType.CATEGORY_SHOP -> BriveLorCategoryShopViewHolder(
                    ViewInflater.inflate(parent, R.layout.layout_home_discovery_category_shop_item)
                )
                BriveLorListViewType.RELATED_PRODUCT -> BriveLorRelatedProductsViewHolder(
                    ViewInflater.inflate(parent, R.layout.layout_home_discovery_related_products_item)
                )
                // The load-more row uses the generic layout_load_more layout rather than a
                // discovery-specific one.
                BriveLorListViewType.LOAD_MORE -> LoadMoreViewHolder(
                    ViewInflater.inflate(parent, R.layout.layout_load_more)
                )
            }
        }
}
