package friendlist

import androidx.databinding.ObservableBoolean
import app.event3.BaseEventViewModel
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.anniversary.friends.view.FriendListViewType

/** One friend row of the anniversary friends list, with its selection, loading and notification flags. */
class FriendListItem(
    val id: Long,
    val birthDay: String,
    val name: String,
    val originalUrl: String,
    val thumbUrl: String,
    val idusId: String?,
    val provider: String?,
    val isAnniversary: Boolean?,
    val viewModel: BaseEventViewModel
) : ViewTypedItem<FriendListViewType> {
    /** FriendListAdapter makes its row by this ordinal and diffs rows by [itemId]. */
    override val viewType: Int
        get() = FriendListViewType.FRIEND.ordinal

    /** The friend's id as the list's stable row id. */
    val itemId = "$id"

    val isSelected = ObservableBoolean(false)
    val isLoading = ObservableBoolean(true)
    val isNotificationOn = ObservableBoolean(false)
}
