/*
 * Adapts realtime discovery items to product, subtitle and load-more view holders, with list
 * changes computed by an AsyncListDiffer.
 */
package kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.view

import adapter.AdapterUpdateCallback
import adapter.BaseDetailAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.item.RealTimeDiscoveryViewType
import app.discovery.realtime.RealTimeDiscoveryViewHolder as LoadMoreViewHolder
import discovery.realtime.RealTimeItemHolder as ProductViewHolder
import app.feed.item2.ProductViewHolder as SubtitleViewHolder
import realtime.discovery.ui.RealTimeAdapter.RealTimeDiffCallback as RealTimeDiscoveryDiffCallback
import realtimediscovery.RealTimeDiscoveryItem
import app.util3.inflateView

class RealTimeDiscoveryListAdapter : BaseDetailAdapter() {
    /**
     * Created on first use; the diff callback decides item and content equality, and
     * AdapterUpdateCallback receives the resulting change notifications for this adapter.
     */
    override val differ: AsyncListDiffer<RealTimeDiscoveryItem> by lazy { AsyncListDiffer(AdapterUpdateCallback(this), AsyncDifferConfig.Builder(RealTimeDiscoveryDiffCallback()).build()) }
    
    /**
     * The view type is used as an index into RealTimeDiscoveryViewType.values(), so a value
     * outside that range throws; each type inflates its own layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when(RealTimeDiscoveryViewType.values()[viewType]) {
        RealTimeDiscoveryViewType.PRODUCT -> ProductViewHolder(parent.inflateView(R.layout.detail_real_time_product_item))
        RealTimeDiscoveryViewType.SUBTITLE -> SubtitleViewHolder(parent.inflateView(R.layout.detail_real_time_subtitle_item))
        RealTimeDiscoveryViewType.LOAD_MORE -> LoadMoreViewHolder(parent.inflateView(R.layout.detail_real_time_load_more_item))
    }
}
