/*
 * Handles a feed-event response by appending tagged rows to the view model's list, handing the
 * whole list to the adapter and publishing it as the Loaded state. Errors set a failed network
 * status and are reported. The loading-more indicator is ended for any outcome.
 */
package kr.zalnobex.me.idus.presentation.feed.event.viewmodel

import bindingutil.endLoading
import feedeventstate.FeedEventState
import feedcommon.TagProductItemFactory
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.common.tag.TagProductClickFactory.TagProductType
import resource.Resource

internal class FeedEventLoadHandler(private val vm: FeedEventListViewModel) : (Any) -> Unit {

    override fun invoke(response: Any) {
        response as Resource<*>

        if (response is Resource.Success<*>) {
            vm.hideLoading()
            response.data.also {
                it as Items<*>
                vm.hasNextPage.set(it.hasNext)
                val tagItems = TagProductItemFactory.addTagContainer(
                    it.items ?: emptyList(), vm.currentItems().size,
                    TagProductType.FEED_EVENT, vm, vm.tagHelper, vm.feedAdapter
                )
                vm.items.addAll(tagItems)
                // Passes the full accumulated list, so the adapter receives the rows from earlier
                // responses together with the new ones.
                vm.feedAdapter.setItems(vm.items)
                FeedEventState.Loaded(vm.items).also(vm::updateState)
            }
        } else if (response is Resource.Error<*>) {
            vm.uiState.networkStatus.set(NetworkStatus.FAILURE)
            vm.showError(response.throwable, false)
        }
        vm.uiState.loadingMore.endLoading()
    }
}
