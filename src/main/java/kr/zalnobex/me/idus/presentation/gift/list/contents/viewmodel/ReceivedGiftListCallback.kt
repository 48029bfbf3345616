/*
 * Handles a received-gift list result on a GiftListViewModel. It hides two loadingState entries
 * and applies the GiftListResponse on success or records failure on error. It then sets the third
 * entry to true only when the view model's items are empty.
 */
package kr.zalnobex.me.idus.presentation.gift.list.contents.viewmodel

import androidx.databinding.ObservableBoolean
import util.hide
import kr.zalnobex.me.idus.api.model.gift.GiftListResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import resource.Resource
import app.gift.list2.GiftListViewModel

private class ReceivedGiftListCallback(val viewModel: GiftListViewModel) : (Resource<*>) -> Unit {

    override fun invoke(value: Resource<*>) {
        viewModel.run {
            (loadingState.a as ObservableBoolean).hide()
            (loadingState.b as ObservableBoolean).hide()
            // Success is set first, so only an Error result leaves status at FAILURE, and any
            // other Resource subtype keeps SUCCESS.
            networkStatus.set(NetworkStatus.SUCCESS)
            when (value) {
                is Resource.Success<*> -> {
                    applyResponse(value.data as GiftListResponse)
                }
                is Resource.Error -> networkStatus.set(NetworkStatus.FAILURE)
            }
            (loadingState.c as ObservableBoolean).set(!items.isNotEmpty())
        }
    }
}
