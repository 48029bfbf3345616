package app.providers

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * Observable state of the anniversary friends screen (AnniversaryFriendsViewModel.state), read by
 * its binding and written by the view model, its response handlers and the activity. Flags start
 * false and texts start empty.
 */
class AnniversaryFriendsState {
    /** The first page request is running. */
    val isLoading = ObservableBoolean(false)

    /** Friends are being reloaded after a contact sync. */
    val isLoadingFriends = ObservableBoolean(false)

    /** A further page is being requested by the scroll listener. */
    val isLoadMore = ObservableBoolean(false)

    /** The list shows its load-more footer. */
    val isLoadingMore = ObservableBoolean(false)

    val isRefreshing = ObservableBoolean(false)

    /** The screen is in selection mode (choosing friends for notifications). */
    val isSelectionMode = ObservableBoolean(false)

    /** At least one friend is selected in selection mode. */
    val hasSelectedFriend = ObservableBoolean(false)

    /** A signed-in user sees the list rather than the default guest layout. */
    val isDefaultMode = ObservableBoolean(false)

    val hasFriends = ObservableBoolean(false)

    /** Set from whether the contacts permission is granted. */
    val isEmpty = ObservableBoolean(false)

    val showEmpty = ObservableBoolean(false)

    val isErrorView = ObservableBoolean(false)

    val isNotificationOn = ObservableBoolean(false)

    /** The binding's name for [isDefaultMode]: a signed-in user's contact button reads "Import friends from contacts"
     *  (and asks for the contacts), a guest's "Login" (and opens the login). */
    val showToggle: ObservableBoolean get() = isDefaultMode

    val title = ObservableField<String>("")

    val subtitle = ObservableField<String>("")

    /** Id of the reward granted after a contact sync; empty when there is none. */
    val rewardId = ObservableField<String>("")
}
