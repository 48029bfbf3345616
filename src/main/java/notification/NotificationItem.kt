package notification

import app.friendlist.FriendInviteListViewModel
import app.opengraph.ui.OpenGraphData

/**
 * One notification row of the notification list, as its view model builds it from a page of the notice API:
 * the notice's texts, its scheme, its sender icon and link preview, and the list's view model, which receives
 * the row's taps. An expired notice is not available: a tap shows its message.
 */
class NotificationItem(
    val id: String,
    val label: String,
    val title: String,
    val message: String,
    val createdTime: String,
    val isExpired: Boolean,
    val scheme: String,
    val senderIcon: String,
    val notificationOpenGraph: OpenGraphData,
    val friendInviteListViewModel: FriendInviteListViewModel,
) {
    val isAvailable: Boolean get() = !isExpired
}
