/*
 * Describes a friend-invite popup for the shared dialog model, carrying its view type and the
 * invite view model as listener.
 */
package app.friendinvite

import app.dialog3.DialogViewModel
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.myinfo.friends.invite.viewmodel.FriendInviteDialogViewType

/**
 * A null title becomes an empty string; the second base slot is always null.
 */
class FriendInviteDialogAction(
    titleText: String?,
    contentText: String?,
    cancelText: String?,
    isDestructive: Boolean,
    val dialogViewType: FriendInviteDialogViewType?,
    viewModel: FriendInviteViewModel?
) : DialogViewModel(titleText.orEmpty(), null, isDestructive, contentText, cancelText) {
    // The title text is the popup's message, content/cancel its two buttons.

    val listener: EntityEventListener? = viewModel

    /**
     * Adds no behaviour beyond the base callback.
     */
    override fun invokeCallback() {
        super.invokeCallback()
    }
}
