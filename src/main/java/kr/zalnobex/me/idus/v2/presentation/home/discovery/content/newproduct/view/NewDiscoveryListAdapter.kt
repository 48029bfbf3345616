/*
 * Adapter for the new-products list that builds one view holder per NewDiscoveryViewType, each
 * inflating its own layout. Its differ computes list changes with NewDiscoveryItemCallback and
 * sends them back to this adapter through AdapterUpdateCallback.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.content.newproduct.view

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.AdapterUpdateCallback
import baseadapter.BaseDiffListAdapter
import discoveryitem.DiscoveryItem
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.item.NewDiscoveryViewType
import loadmore.LoadMoreViewHolder
import newdiscoveryproduct.ProductViewHolder
import subtitle.SubtitleViewHolder
import viewinflate.inflate

class NewDiscoveryListAdapter : BaseDiffListAdapter<NewDiscoveryViewType, DiscoveryItem>() {

    /**
     * Lazy, so the differ is created on first use, after the adapter instance it reports to
     * exists.
     */
    val differ by lazy {
        AsyncListDiffer(
            AdapterUpdateCallback(this),
            AsyncDifferConfig.Builder(NewDiscoveryItemCallback()).build()
        )
    }

    override fun onCreateItemViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        // viewType is read as an enum ordinal: 0 is PRODUCT, 1 SUBTITLE, 2 LOAD_MORE; any other
        // value makes values() indexing throw.
        return when (NewDiscoveryViewType.values()[viewType]) {
            NewDiscoveryViewType.PRODUCT -> ProductViewHolder(parent.inflate(R.layout.layout_new_discovery_product_item))
            NewDiscoveryViewType.SUBTITLE -> SubtitleViewHolder(parent.inflate(R.layout.layout_discovery_subtitle_item))
            NewDiscoveryViewType.LOAD_MORE -> LoadMoreViewHolder(parent.inflate(R.layout.layout_load_more))
        }
    }
}
