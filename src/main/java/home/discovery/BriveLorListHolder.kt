/*
 * Binds a list item holding category entries to a nested RecyclerView row. When a different model
 * arrives, the holder detaches the previous model's impression tracker, swaps in the new model,
 * installs its adapter and decoration once, replaces the adapter's items and reattaches impression
 * tracking to the same RecyclerView.
 */
package home.discovery

import android.view.View


import app.binding2.SearchResultBindingBase

import app.home.realtime.BaseViewHolder

import home.recommend.RecommendUserItemDecoration

internal class BriveLorListHolder(view: View) : BaseViewHolder(view) {
    /**
     * Built with view type 0, so ProductListHolder binds each entry; the holder reuses this one
     * adapter across binds.
     */
    private val itemAdapter = DiscoveryAdapterFactory(0)

    override fun bind(viewType: Int, item: Any) {
        (item as BriveLorListItem).let { briveLorListItem ->
            (binding as SearchResultBindingBase?)?.apply {
                val recyclerView = this.recyclerView
                // Binding the same item again skips all of this, so the list is not reset and
                // impressions are not registered twice.
                if (searchResultViewModel != briveLorListItem) {
                    searchResultViewModel?.logger?.listImpressionLogger?.let { recyclerImpressionTracker ->
                        recyclerImpressionTracker.recyclerView = null
                        recyclerImpressionTracker.detach()
                    }
                    this.searchResultViewModel = briveLorListItem
                    if (recyclerView.adapter == null) {
                        recyclerView.adapter = itemAdapter
                    }
                    // Checked so that binding new items does not stack duplicate decorations.
                    if (recyclerView.itemDecorationCount == 0) {
                        recyclerView.addItemDecoration(RecommendUserItemDecoration(recyclerView.context))
                    }
                    itemAdapter.apply {
                        clearItems()
                        addItems(briveLorListItem.items)
                    }
                    briveLorListItem.logger.listImpressionLogger.attach(recyclerView, null)
                    // Posted so it runs after the current layout pass.
                    // The runnable body, moved here from app.dispatch2.DispatchRunnable kind 4.
                    recyclerView.post {
                        val item = briveLorListItem
                        item.logger.run {
                            listImpressionLogger.setObjects(impressionLogData, exposureTracker, true)
                        }
                    }
                }
                executePendingBindings()
            }
        }
    }
}
