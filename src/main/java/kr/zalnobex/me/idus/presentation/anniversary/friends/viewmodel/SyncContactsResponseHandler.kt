/*
 * Handles the reply to a contacts sync. It clears the syncing flag, fills the callback's message
 * and no-match flag from the matched count, and reloads the friend list from scratch. A success
 * also posts ScrollToTop, requests a reward grant whose reply goes to GrantRewardResponseHandler
 * when rewardId is set, and launches syncFriendsFromContactsAction. A failure invokes the error
 * callback before postError.
 */
package kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.util3.isNotEmpty
import app.util3.setFalse
import app.util3.setTrue
import lorrovel.SyncFriendsResult
import sale.bus.EventBus
import app.event4.ItemEvent
import friendsstate.AnniversaryFriendsState
import kotlinx.coroutines.launch
import result.ApiResult
import repository.AnniversaryRepository

class SyncContactsResponseHandler(
    private val viewModel: AnniversaryFriendsViewModel
): (ApiResult<SyncFriendsResult>) -> Unit {

    override fun invoke(response: ApiResult<SyncFriendsResult>) {
        val state = viewModel.state
        // a: syncing flag, b: no-match flag, c: result message, d: error callback
        val callback = viewModel.contactsCallback

        (callback.a as ObservableBoolean).setFalse()
        when (response) {
            is ApiResult.Success -> {
                val responseBody = response.value
                val newItemsCount = responseBody.requestedItemCount
                val updatedItemsCount = responseBody.matchedItemCount
                @Suppress("UNCHECKED_CAST")
                (callback.c as ObservableField<String>).set(
                    when(updatedItemsCount == 0){
                        // A matched count of zero picks the no-match message and sets the no-match
                        // flag. For example, 5 requested and 3 matched pass 5 and 3 to
                        // getSyncCompleteMessage and leave the flag false.
                        true -> viewModel.strings.getNoMatchMessage()
                        false -> viewModel.strings.getSyncCompleteMessage(
                            newItemCount = newItemsCount,
                            changedItemCount = updatedItemsCount
                        )
                    }
                )

                (callback.b as ObservableBoolean).set(updatedItemsCount == 0)
                EventBus.post(event = ItemEvent)

                // Pagination and the list are cleared before loadFriends(shouldReset = true), so
                // FriendsLoadResponseHandler appends the reply to an empty list rather than after
                // the old items.
                viewModel.pagination = null
                viewModel.friends.clear()
                state.isLoadingFriends.setTrue()

                viewModel.loadFriends(shouldReset = true)
                // The observer answers ScrollToTop by scrolling the layout manager to position 0.
                viewModel.postState(state = AnniversaryFriendsState.ScrollToTop)

                if(state.rewardId.isNotEmpty()) {
                    (viewModel.apis.anniversaryRepository as AnniversaryRepository).grantReward(
                        compositeDisposable = viewModel.compositeDisposable,
                        callback = GrantRewardResponseHandler(viewModel)
                    )
                }
                viewModel.viewModelScope.launch(block = viewModel.syncFriendsFromContactsAction())
            }
            is ApiResult.Failure -> {
                (callback.d as Function0<*>?)?.invoke()
                viewModel.postError(response.error, false)
            }
            else -> (callback.d as Function0<*>?)?.invoke()
        }
    }

}
