/*
 * Handles a feed-event response by appending the returned page after the items already shown, then
 * publishing the enlarged list as the Loaded state. On error it marks the network status as failed
 * and reports the throwable. The refreshing indicator is ended last, so it stops even when the
 * response is neither a success nor an error.
 */
package kr.zalnobex.me.idus.presentation.feed.event.viewmodel

import bindingutil.endLoading
import feedeventstate.FeedEventState
import feedcommon.TagProductItemFactory
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.common.tag.TagProductClickFactory.TagProductType
import resource.Resource

internal class FeedEventGetFeedsHandler(private val vm: FeedEventListViewModel) : (Any) -> Unit {

    override fun invoke(response: Any) {
        response as Resource<*>

        if (response is Resource.Success<*>) {
            response.data.also {
                it as Items<*>

                vm.hideLoading()
                // New rows are inserted at the current item count, so they follow the rows already
                // shown.
                vm.feedAdapter.addItems(it.items, vm.currentItems().size)
                vm.hasNextPage.set(it.hasNext)
                val tagItems = TagProductItemFactory.addTagContainer(
                    it.items ?: emptyList(),
                    vm.currentItems().size,
                    TagProductType.FEED_EVENT,
                    vm,
                    vm.tagHelper,
                    vm.feedAdapter
                )
                vm.items.addAll(tagItems)
                FeedEventState.Loaded(vm.items).also(vm::updateState)
            }
        } else if (response is Resource.Error<*>) {
            vm.uiState.networkStatus.set(NetworkStatus.FAILURE)
            vm.showError(response.throwable, true)
        }
        vm.uiState.refreshing.endLoading()
    }
}
