/*
 * Backs the real-time discovery list with an AsyncListDiffer and picks a view holder per row type.
 * Each row's itemViewType is an enum ordinal, which onCreateViewHolder maps back to the product,
 * subtitle or load-more holder and its layout. The diff callback matches rows by itemId and
 * compares their contents by hash code.
 */
package realtime.discovery.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.discovery.realtime.RealTimeDiscoveryViewHolder
import app.feed.item2.ProductViewHolder
import adapter.BaseDetailAdapter
import app.util3.inflateView
import discovery.realtime.RealTimeItemHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.item.RealTimeDiscoveryViewType
import realtimediscovery.RealTimeDiscoveryItem

class RealTimeAdapter : BaseDetailAdapter() {
    /**
     * Created on first access, since the differ needs this adapter as the target it posts updates
     * to.
     */
    override val differ: AsyncListDiffer<RealTimeDiscoveryItem> by lazy {
        AsyncListDiffer(this, RealTimeDiffCallback())
    }

    // The rows report their type through RealTimeDiscoveryItem (a RealTimeDiscoveryViewType ordinal).
    override fun getItemViewType(position: Int): Int = (items[position] as RealTimeDiscoveryItem).itemViewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType must be a valid ordinal of RealTimeDiscoveryViewType, as getItemViewType
        // returns; any other value throws an index exception here.
        return when (RealTimeDiscoveryViewType.values()[viewType]) {
            RealTimeDiscoveryViewType.PRODUCT ->
                RealTimeItemHolder(parent.inflateView(R.layout.layout_real_time_discovery_product_item))
            RealTimeDiscoveryViewType.SUBTITLE ->
                ProductViewHolder(parent.inflateView(R.layout.layout_discovery_subtitle_item))
            RealTimeDiscoveryViewType.LOAD_MORE ->
                RealTimeDiscoveryViewHolder(parent.inflateView(R.layout.layout_load_more))
        }
    }

    class RealTimeDiffCallback : DiffUtil.ItemCallback<RealTimeDiscoveryItem>() {
        override fun areItemsTheSame(oldItem: RealTimeDiscoveryItem, newItem: RealTimeDiscoveryItem): Boolean {
            return oldItem.itemId == newItem.itemId
        }

        override fun areContentsTheSame(oldItem: RealTimeDiscoveryItem, newItem: RealTimeDiscoveryItem): Boolean {
            // Equal hash codes count as unchanged content, so that row is not rebound.
            return oldItem.hashCode() == newItem.hashCode()
        }

    }
}
