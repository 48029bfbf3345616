package friendlist

import androidx.databinding.ObservableBoolean
import app.event3.BaseEventViewModel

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
) {
    val isSelected = ObservableBoolean(false)
    val isLoading = ObservableBoolean(true)
    val isNotificationOn = ObservableBoolean(false)
}
