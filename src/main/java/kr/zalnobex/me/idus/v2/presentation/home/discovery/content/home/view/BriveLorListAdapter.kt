/*
 * Adapts HomeDiscoveryItem lists for the discovery RecyclerView. AsyncListDiffer computes list
 * changes off the main thread, and each view holder is created from the BriveLorListViewType that
 * matches its view type.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.content.home.view

import adapter.AdapterUpdateCallback
import adapter.BaseDiffListAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import homeitem.HomeDiscoveryItem
import homeitem.HomeDiscoveryViewHolder
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType

class BriveLorListAdapter : BaseDiffListAdapter<BriveLorListViewType, HomeDiscoveryItem>() {

    /**
     * Created on first use with BriveLorDiffCallback. Computed updates reach this adapter through
     * AdapterUpdateCallback.
     */
    override val differ: AsyncListDiffer<HomeDiscoveryItem> by lazy {
        AsyncListDiffer(
            AdapterUpdateCallback(this),
            AsyncDifferConfig.Builder(BriveLorDiffCallback()).build()
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeDiscoveryViewHolder {
        // The view type integer is used as an index into BriveLorListViewType.values(), so it
        // must be a valid enum ordinal.
        return HomeDiscoveryViewHolder.extract(parent, BriveLorListViewType.values()[viewType])
    }
}
