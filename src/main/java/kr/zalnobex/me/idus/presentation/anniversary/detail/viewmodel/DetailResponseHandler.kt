/*
 * Handles the result of a friend-info update for an AnniversaryDetailViewModel. The loading flag
 * is cleared first. On success it sets the notification switch from the response status, posts an
 * UpdateFriendInfo event and shows any returned message for two seconds. It then tells the
 * banner's parentNotifier. A failure goes to handleError, and Empty changes nothing beyond the
 * loading flag.
 */
package kr.zalnobex.me.idus.presentation.anniversary.detail.viewmodel

import androidx.lifecycle.viewModelScope
import app.notification.NotificationState
import sale.bus.EventBus
import callback.Callback
import app.event4.UpdateFriendInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.api.model.anniversary.NotificationStatus
import kr.zalnobex.me.idus.api.model.friend.UpdateFriendInfoResponse
import result.ApiResult
import app.util3.setFalse

class DetailResponseHandler(
    private val viewModel: AnniversaryDetailViewModel
) : Callback<ApiResult<UpdateFriendInfoResponse>, Unit> {
    override fun invoke(result: ApiResult<UpdateFriendInfoResponse>) {
        viewModel.state.isLoading.setFalse()

        val state = viewModel.state.isNotificationOn
        when (result) {
            is ApiResult.Success -> {
                state.set(result.value.isExpanded == NotificationStatus.TAKE)

                // state.get() is read after the set above, so the event carries the new switch
                // value; a missing friendId is sent as 0.
                EventBus.post(UpdateFriendInfo(result.value.friendId ?: 0L, isAllowedNotification = state.get()))

                result.value.message?.let {
                    // The message replaces the title and clears the subtitle; the refreshing flag
                    // is on for 2000 ms.
                    viewModel.viewModelScope.launch {
                        viewModel.state.isRefreshing.set(true)
                        viewModel.state.title.set(it)
                        viewModel.state.subtitle.set("")
                        delay(2000L)
                        viewModel.state.isRefreshing.setFalse()
                    }

                }

                // Runs on every success, with or without a message, and is skipped when detailData
                // or its parentNotifier is null.
                viewModel.detailData?.parentNotifier?.onEntityAdded(NotificationState.Shown)
            }

            is ApiResult.Failure -> viewModel.handleError(result.error, false)

            is ApiResult.Empty -> {

            }
        }
    }
}
