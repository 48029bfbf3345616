/*
 * Row model for one friend entry in a data-bound list. Fixed profile fields are plain values,
 * while selection, loading, invitation and button text are observables that a bound view can
 * watch. It reports the FRIEND view type, and the user id as text for its item id.
 */
package friend.list.ui

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.EntityEventListener
import app.ui.list.FriendListEntry
import kr.zalnobex.me.idus.presentation.anniversary.friends.view.FriendListViewType

class FriendListItem(
    val userId: Long,
    statusText: String,
    val name: String,
    val thumbnailUrl: String,
    val description: String?,
    val isFollowing: Boolean,
    val isMutual: Boolean,
    isInvited: Boolean,
    val friendAction: EntityEventListener
) : FriendListEntry {
    override fun getViewType(): Int {
        return FriendListViewType.FRIEND.ordinal
    }

    val isSelected = ObservableBoolean(false)
    internal val itemId = "$userId"
    private val _isLoading: ObservableBoolean = ObservableBoolean(false)
    private val _isInvited: ObservableBoolean = ObservableBoolean(isInvited)
    /**
     * Seeded from the statusText constructor argument, and the statusText property below exposes
     * this same observable object.
     */
    private val _buttonMessage: ObservableField<String> = ObservableField(statusText)

    override fun getItemId(): String {
        return itemId
    }

    val isLoading: ObservableBoolean
        get() = _isLoading

    val isInvited: ObservableBoolean
        get() = _isInvited

    val statusText: ObservableField<String>
        get() = _buttonMessage
}
