/*
 * Adapts the real-time discovery items to three view holder kinds, choosing the layout from the
 * ordinal of RealTimeDiscoveryViewType. List updates go through an AsyncListDiffer. It compares
 * items with ItemDiffCallback and reports changes back to this adapter through
 * DiffListUpdateCallback.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.content.realtime.view

import adapter.BaseDiffListAdapter
import adapter.DiffListUpdateCallback
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import ext.inflate
import realtimediscovery.RealTimeDiscoveryItem
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.item.RealTimeDiscoveryViewType
import loadmore.LoadMoreViewHolder
import product.RealTimeDiscoveryProductViewHolder
import subtitle.SubtitleViewHolder

class RealTimeDiscoveryListAdapter : BaseDiffListAdapter<RealTimeDiscoveryViewType, RealTimeDiscoveryItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (RealTimeDiscoveryViewType.values()[viewType]) {
            RealTimeDiscoveryViewType.PRODUCT -> {
                RealTimeDiscoveryProductViewHolder(parent.inflate(R.layout.layout_real_time_discovery_product_item))
            }
            RealTimeDiscoveryViewType.SUBTITLE -> {
                SubtitleViewHolder(parent.inflate(R.layout.layout_discovery_subtitle_item))
            }
            RealTimeDiscoveryViewType.LOAD_MORE -> {
                LoadMoreViewHolder(parent.inflate(R.layout.layout_load_more))
            }
        }

    /**
     * Created on first use. AsyncListDiffer computes diffs off the main thread and delivers the
     * result to the update callback on the main thread.
     */
    override val differ: AsyncListDiffer<RealTimeDiscoveryItem> by lazy {
        AsyncListDiffer(
            DiffListUpdateCallback(this),
            AsyncDifferConfig.Builder(ItemDiffCallback()).build()
        )
    }
}
