/*
 * Turns one page of friends from the API into list items. It clears the loading flags, turns each
 * FriendItem into a FriendListItem appended to viewModel.friends, and posts the whole accumulated
 * list as FriendsLoaded; a failure goes to postError instead. After either outcome the title is
 * updated and isLoadingMore is set from whether the list is empty.
 */
package kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel

import app.util3.setFalse
import friendlist.FriendListItem
import friendsstate.AnniversaryFriendsState
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.friend.FriendItem
import result.ApiResult

class FriendsLoadResponseHandler(
    private val viewModel: AnniversaryFriendsViewModel,
    private val isRefresh: Boolean,
    private val skipTooltip: Boolean
): (ApiResult<ItemsNumber<FriendItem>>) -> Unit {

    override fun invoke(response: ApiResult<ItemsNumber<FriendItem>>) {
        val state = viewModel.state
        val tooltip = viewModel.stopWatchingManager
        val friends = viewModel.friends

        // These flags are cleared before the response is examined, so they end false on failure
        // too.
        state.isLoadingFriends.setFalse()
        state.isLoadMore.setFalse()
        state.isLoading.setFalse()
        when (response) {
            is ApiResult.Success -> {
                val itemsNumber = response.value
                // Missing fields become 0L or empty strings, and a null items list adds nothing at
                // the addAll below.
                val items = itemsNumber.items?.map { friendItem ->
                    FriendListItem(
                        id = friendItem.id ?: 0L,
                        birthDay = friendItem.birthDay ?: "",
                        name = friendItem.name ?: "",
                        originalUrl = friendItem.originalUrl ?: "",
                        thumbUrl = friendItem.thumbUrl ?: "",
                        idusId = friendItem.idusId,
                        provider = friendItem.provider,
                        isAnniversary = friendItem.isAnniversary,
                        viewModel = viewModel
                    ).apply {
                        isSelected.set(state.isSelectionMode.get())
                        if(!state.isSelectionMode.get()) {
                            isLoading.set(false)
                        }
                    }
                }
                // Appending lets pages accumulate. A fresh list needs friends and pagination
                // cleared first, as SyncContactsResponseHandler does before calling loadFriends.
                friends.addAll(items ?: emptyList())
                viewModel.pagination = itemsNumber.pagination
                viewModel.postState(state = AnniversaryFriendsState.FriendsLoaded(items = friends))
                if(!isRefresh) {
                    // stopWatching is called with the same id only for a load that is not a
                    // refresh, is not skipped, leaves a non-empty list and gets true from
                    // shouldShow.
                    if(!skipTooltip && friends.isNotEmpty() && tooltip.shouldShow("anniversary_friends_tooltip_stop_watching_id")) {
                        tooltip.stopWatching("anniversary_friends_tooltip_stop_watching_id")
                    }
                }
            }
            is ApiResult.Failure -> viewModel.postError(response.error, false)
        }
        viewModel.updateTitle()
        state.isLoadingMore.set(friends.isEmpty())
    }

}
