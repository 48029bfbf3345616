package detailstate

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * Observable state of the anniversary detail sheet, read by its binding and written by
 * AnniversaryDetailViewModel and DetailResponseHandler. Flags start false and texts start empty.
 */
class AnniversaryDetailState {
    /** A request (notification toggle, rename, share) is running. */
    val isLoading = ObservableBoolean(false)

    /** Notifications for this friend are on (status TAKE). */
    val isNotificationOn = ObservableBoolean(false)

    /** The notification toggle is shown. */
    val isNotificationAvailable = ObservableBoolean(false)

    /** The friend's name can be edited in place. */
    val isNameEditable = ObservableBoolean(false)

    /** The name editor is open. */
    val isEditingName = ObservableBoolean(false)

    /** Text in the name editor. */
    val editingName = ObservableField<String>("")

    val name = ObservableField<String>("")

    val profileImageUrl = ObservableField<String>("")

    val memo = ObservableField<String>("")

    val linkText = ObservableField<String>("")

    val isContentVisible = ObservableBoolean(false)

    val isNoticeVisible = ObservableBoolean(false)

    val isShareVisible = ObservableBoolean(false)

    /** Message of the snack bar. */
    val title = ObservableField<String>("")

    /** Button text of the snack bar. */
    val subtitle = ObservableField<String>("")

    /** The snack bar is shown. */
    val isRefreshing = ObservableBoolean(false)
}
