package event

import app.result5.UiEvent
import friendlist.FriendListItem

/**
 * Taps on a row of the anniversary friends list, handed to AnniversaryFriendsViewModel.onBeforeEntityUpdated: the row's
 * notification toggle, and a change of the row's selection in selection mode.
 */
sealed class FriendUiEvents : UiEvent() {

    /** The notification toggle of [friend] was tapped. */
    class NotificationClicked(val friend: FriendListItem) : FriendUiEvents()

    /** [friend]'s selection changed (its isSelected already holds the new value). */
    class SelectionChanged(val friend: FriendListItem) : FriendUiEvents()
}
