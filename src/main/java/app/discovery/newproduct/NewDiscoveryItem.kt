/*
 * Wraps a NewDiscoveryViewModel as a list row. A click sends it a Refresh product event, and both
 * the row's id and its view type come from CallbackHub's view type for this item.
 */
package app.discovery.newproduct

import androidx.databinding.ObservableBoolean
import app.bridge.CallbackHub
import discoveryloadmore.DiscoveryLoadMoreItem
import fu.InfoData
import listitem.ItemIdentifiable
import kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.viewmodel.NewDiscoveryViewModel
import productstate.ProductEvent

class NewDiscoveryItem(
    private val viewModel: NewDiscoveryViewModel
) : InfoData, ItemIdentifiable, DiscoveryLoadMoreItem {

    private val selected = ObservableBoolean(false)
    /**
     * Computed once at construction, so the id stays fixed, while getViewType asks CallbackHub
     * again on each call.
     */
    private val stableId: String = CallbackHub.newDiscoveryViewType(this).name

    override fun onClick() {
        viewModel.onBeforeEntityUpdated(ProductEvent.Refresh)
    }

    override fun getChecked(): ObservableBoolean = selected

    override fun getViewType(): Int = CallbackHub.newDiscoveryViewType(this).ordinal

    override fun getItemId(): String = stableId
}
