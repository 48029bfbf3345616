package friendlist

import androidx.databinding.ObservableBoolean
import kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel.AnniversaryFriendsViewModel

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
    val viewModel: AnniversaryFriendsViewModel
) {
    val isSelected = ObservableBoolean(false)
    val isLoading = ObservableBoolean(true)
    val isNotificationOn = ObservableBoolean(false)
}
