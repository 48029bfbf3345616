/*
 * Backs the new-discovery list: each item reports a view type ordinal, which picks one of three
 * view holders, and list updates are diffed asynchronously. The lazily built differ sends its
 * changes through AdapterUpdateCallback to this adapter and compares rows with
 * NewDiscoveryDiffCallback.
 */
package discovery.newproduct

import app.ui.list2.ViewTypedItem
import app.ui.list2.SortedListAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import app.ui.list2.AdapterUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.util3.inflateView
import listitem.ItemIdentifiable
import adapter.BaseDetailAdapter
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.item.NewDiscoveryViewType
import app.discovery.newproduct.NewDiscoveryViewHolder
import app.home.recommend2.RecommendItemViewHolder
import jr0.CasualGiftItemViewHolder

class NewDiscoveryAdapter : BaseDetailAdapter() {

    /**
     * Created on first access, not at construction; diff results go back to this adapter through
     * AdapterUpdateCallback.
     */
    override val differ: AsyncListDiffer<ItemIdentifiable> by lazy { AsyncListDiffer(AdapterUpdateCallback(this), AsyncDifferConfig.Builder(NewDiscoveryDiffCallback()).build()) } // LambdaDispatcher kind 0's body

    // The rows (subtitle, products, load more) report their type through ItemIdentifiable (a NewDiscoveryViewType ordinal).
    override fun getItemViewType(position: Int): Int = (items[position] as ItemIdentifiable).getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (NewDiscoveryViewType.values()[viewType]) {
            NewDiscoveryViewType.PRODUCT -> RecommendItemViewHolder(
                parent.inflateView(
                    R.layout.layout_new_discovery_product_item
                )
            )
            NewDiscoveryViewType.SUBTITLE -> CasualGiftItemViewHolder(
                parent.inflateView(
                    R.layout.layout_discovery_subtitle_item
                )
            )
            NewDiscoveryViewType.LOAD_MORE -> NewDiscoveryViewHolder(
                parent.inflateView(
                    R.layout.layout_load_more
                )
            )
        }

    /**
     * A row counts as the same item when getItemId matches, and it is rebound only when its
     * hashCode differs from the old row's.
     */
    class NewDiscoveryDiffCallback : DiffUtil.ItemCallback<ItemIdentifiable>() {

        override fun areContentsTheSame(
            oldItem: ItemIdentifiable,
            newItem: ItemIdentifiable
        ): Boolean = oldItem.hashCode() == newItem.hashCode()

        override fun areItemsTheSame(
            oldItem: ItemIdentifiable,
            newItem: ItemIdentifiable
        ): Boolean = (oldItem.getItemId() == newItem.getItemId())
    }
}
