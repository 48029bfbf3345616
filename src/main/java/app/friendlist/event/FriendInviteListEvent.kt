package app.friendlist.event

import app.listing.SimpleItemState
import app.result5.UiEvent
import notification.NotificationItem

/** Taps on the notification list's rows and tabs, posted to its view model (FriendInviteListViewModel). */
sealed class FriendInviteListEvent : UiEvent() {
    class InviteItemClick(val item: NotificationItem) : FriendInviteListEvent()

    class JoinedItemClick(val item: NotificationItem) : FriendInviteListEvent()

    class TabSelected(val item: SimpleItemState) : FriendInviteListEvent()
}
