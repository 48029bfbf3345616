/*
 * Creates view holders for the discovery grid's three row kinds. List updates run through the
 * AsyncListDiffer defined here, which the base adapter uses.
 */
package kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.view

import adapter.AdapterUpdateCallback
import adapter.BaseDetailAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.util3.inflateView
import kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.item.NewDiscoveryViewType
import app.discovery.newproduct.NewDiscoveryViewHolder as LoadMoreViewHolder
import app.home.recommend2.RecommendItemViewHolder as ProductViewHolder
import discovery.newproduct.NewDiscoveryAdapter.NewDiscoveryDiffCallback
import jr0.CasualGiftItemViewHolder as SubtitleViewHolder

class NewDiscoveryListAdapter : BaseDetailAdapter() {
    /**
     * Diffs run with NewDiscoveryDiffCallback, and AdapterUpdateCallback sends the resulting
     * changes to this adapter.
     */
    override val differ by lazy {
        AsyncListDiffer(
            AdapterUpdateCallback(this),
            AsyncDifferConfig.Builder(NewDiscoveryDiffCallback()).build()
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is read as an ordinal of NewDiscoveryViewType, so an out-of-range value throws.
        // Each enum value maps to exactly one holder class and one layout.
        return when (NewDiscoveryViewType.values()[viewType]) {
            NewDiscoveryViewType.PRODUCT -> ProductViewHolder(parent.inflateView(2131559281))
            NewDiscoveryViewType.LOAD_MORE -> LoadMoreViewHolder(parent.inflateView(2131559260))
            NewDiscoveryViewType.SUBTITLE -> SubtitleViewHolder(parent.inflateView(2131559028))
        }
    }
}
