package app.friendinvite

import app.dialog3.DialogViewModel
import app.event3.EntityEventListener
import app.friendinvite.event.FriendInviteEvent
import kr.zalnobex.me.idus.presentation.myinfo.friends.invite.viewmodel.FriendInviteDialogViewType

class FriendInviteDialogAction(
    titleText: String?,
    contentText: String?,
    cancelText: String?,
    isDestructive: Boolean,
    val dialogViewType: FriendInviteDialogViewType?,
    viewModel: FriendInviteViewModel?
) : DialogViewModel(70, titleText, null, contentText, cancelText, isDestructive) {

    /**
     * The view model doubles as the listener, so a null view model means no retry event is sent.
     */
    val listener: EntityEventListener? = viewModel

    override fun invokeCallback() {
        super.invokeCallback()
        // Only the PLAY_STORE dialog type sends RetryLabel, and only after the base callback has
        // run.
        if (dialogViewType == FriendInviteDialogViewType.PLAY_STORE) {
            listener?.onEntityUpdated(FriendInviteEvent.RetryLabel)
        }
    }
}
