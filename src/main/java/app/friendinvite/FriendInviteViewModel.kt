/*
 * Holds the friend-invite screen state and registers itself with the given log service as soon as
 * it is built.
 */
package app.friendinvite

import androidx.databinding.ObservableField
import app.event3.BaseEventViewModel
import app.friendinvite.state.FriendInviteState
import invite.InviteFriendsViewModel
import app.usecases.UseCasesViewModel

class FriendInviteViewModel(
    logService: InviteFriendsViewModel,
    val useCaseGroup: UseCasesViewModel
) : BaseEventViewModel() {

    /**
     * Runs before state below is assigned, so attach sees this object without state yet.
     */
    init {
        logService.attach(this)
    }

    val state = FriendInviteState()

    init {
        // Created and immediately discarded.
        ObservableField<Any>()
    }

    /**
     * Takes only the log service; the implementation supplies useCaseGroup.
     */
    interface Factory {
        fun create(logService: InviteFriendsViewModel): FriendInviteViewModel
    }
}
